package notification;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.e0_2;

public final class DeviceResponse extends GeneratedMessageLite {
    public static final DeviceResponse defaultInstance;

    static {
        DeviceResponse deviceResponse = new DeviceResponse();
        defaultInstance = deviceResponse;
        GeneratedMessageLite.registerDefaultInstance(DeviceResponse.class, deviceResponse);
    }

    public static DeviceResponse getDefaultInstance() {
        return defaultInstance;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(defaultInstance, "\u0000\u0000", null);
            case 3:
                return new DeviceResponse();
            case 4:
                return new e0_2(defaultInstance);
            case 5:
                return defaultInstance;
            case 6:
                return new GeneratedMessageLite.DefaultInstanceBasedParser(defaultInstance);
            default:
                throw new UnsupportedOperationException();
        }
    }
}
