package libv2ray;
public interface V2RayVPNServiceSupportsSet { long onEmitStatus(long s, String m); long prepare(); boolean protect(long fd); long setup(String conf); long shutdown(); }
