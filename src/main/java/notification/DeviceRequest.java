package notification;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.e0_2;

public final class DeviceRequest extends GeneratedMessageLite {
    public static final DeviceRequest defaultInstance;
    private String userId_ = "";
    private String refreshToken_ = "";
    private String token_ = "";
    private String platform_ = "";
    private String device_ = "";

    static {
        DeviceRequest deviceRequest = new DeviceRequest();
        defaultInstance = deviceRequest;
        GeneratedMessageLite.registerDefaultInstance(DeviceRequest.class, deviceRequest);
    }

    public static DeviceRequest getDefaultInstance() {
        return defaultInstance;
    }

    public static e0_2 newBuilder() {
        return (e0_2) defaultInstance.createBuilder();
    }

    public static void setUserId(DeviceRequest request, String value) {
        request.userId_ = value == null ? "" : value;
    }

    public static void setRefreshToken(DeviceRequest request, String value) {
        request.refreshToken_ = value == null ? "" : value;
    }

    public static void setToken(DeviceRequest request, String value) {
        request.token_ = value == null ? "" : value;
    }

    public static void setPlatform(DeviceRequest request, String value) {
        request.platform_ = value == null ? "" : value;
    }

    public static void setDevice(DeviceRequest request, String value) {
        request.device_ = value == null ? "" : value;
    }

    public String getUserId() {
        return userId_;
    }

    public String getRefreshToken() {
        return refreshToken_;
    }

    public String getToken() {
        return token_;
    }

    public String getPlatform() {
        return platform_;
    }

    public String getDevice() {
        return device_;
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2: {
                Object[] objects = {"userId_", "refreshToken_", "token_", "platform_", "device_"};
                return GeneratedMessageLite.newMessageInfo(
                    defaultInstance,
                    "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208",
                    objects
                );
            }
            case 3:
                return new DeviceRequest();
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
