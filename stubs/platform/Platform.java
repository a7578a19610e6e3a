// Stand-in for okhttp's log platform: hands on to okhttp3.internal.platform.Platform.
package platform;

public class Platform {
    public static final Platform current = new Platform();

    public static void log(int level, String msg, Throwable t) {
        okhttp3.internal.platform.Platform.get().log(msg, level, t);
    }
}
