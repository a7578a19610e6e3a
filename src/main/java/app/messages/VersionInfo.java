package app.messages;

import com.google.protobuf.GeneratedMessageLite;

public final class VersionInfo extends GeneratedMessageLite {
    public static final VersionInfo defaultInstance;
    public static volatile GeneratedMessageLite.DefaultInstanceBasedParser parser;
    private long version_;

    static {
        VersionInfo versionInfo = new VersionInfo();
        defaultInstance = versionInfo;
        GeneratedMessageLite.registerDefaultInstance(VersionInfo.class, versionInfo);
    }

    public final long getVersion() {
        return this.version_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objects = {"version_"};
                return GeneratedMessageLite.newMessageInfo(
                    defaultInstance,
                    "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\u0002",
                    objects
                );
            }
            case 3:
                return new VersionInfo();
            case 4:
                return new builders.MessageBuilder(2);
            case 5:
                return defaultInstance;
            case 6:
                GeneratedMessageLite.DefaultInstanceBasedParser parser = VersionInfo.parser;
                if (parser == null) {
                    synchronized (VersionInfo.class) {
                        parser = VersionInfo.parser;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
                            VersionInfo.parser = parser;
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
