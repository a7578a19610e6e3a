package app.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class UserIdMessage extends GeneratedMessageLite {
    public static final UserIdMessage defaultInstance;
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser parser;
    private String userId_ = "";

    static {
        UserIdMessage userIdMessage = new UserIdMessage();
        defaultInstance = userIdMessage;
        GeneratedMessageLite.registerDefaultInstance(UserIdMessage.class, userIdMessage);
    }

    public static void setUserId(UserIdMessage message, String userId) {
        message.getClass();
        userId.getClass();
        message.userId_ = userId;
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
                return new UserIdMessage();
            case 4:
                return new UserIdMessageBuilder();
            case 5:
                return defaultInstance;
            case 6: {
                GeneratedMessageLite.DefaultInstanceBasedParser parser = UserIdMessage.parser;
                if (parser == null) {
                    synchronized (UserIdMessage.class) {
                        parser = UserIdMessage.parser;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
                            UserIdMessage.parser = parser;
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
