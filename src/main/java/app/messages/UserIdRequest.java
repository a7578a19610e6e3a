package app.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class UserIdRequest extends GeneratedMessageLite {
    public static final UserIdRequest defaultInstance;
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser parser;
    private String userId_ = "";

    static {
        UserIdRequest userIdRequest = new UserIdRequest();
        defaultInstance = userIdRequest;
        GeneratedMessageLite.registerDefaultInstance(UserIdRequest.class, userIdRequest);
    }

    public static void setUserId(UserIdRequest request, String userId) {
        request.getClass();
        userId.getClass();
        request.userId_ = userId;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objects = {"userId_"};
                return GeneratedMessageLite.newMessageInfo(
                    defaultInstance,
                    "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0208",
                    objects
                );
            }
            case 3:
                return new UserIdRequest();
            case 4:
                return new UserIdRequestBuilder();
            case 5:
                return defaultInstance;
            case 6: {
                GeneratedMessageLite.DefaultInstanceBasedParser parser = UserIdRequest.parser;
                if (parser == null) {
                    synchronized (UserIdRequest.class) {
                        parser = UserIdRequest.parser;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
                            UserIdRequest.parser = parser;
                        }
                    }
                }
                return parser;
            }
            default:
                throw new UnsupportedOperationException();
        }
    }
}
