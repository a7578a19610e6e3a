// Stand-in for the V2Ray core library's service-callback interface (implemented by AppCallbacks).
package libv2ray;
public interface V2RayVPNServiceSupportsSet { long onEmitStatus(long s, String m); long prepare(); boolean protect(long fd); long setup(String conf); long shutdown(); }
