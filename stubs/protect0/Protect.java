// Stand-in for the app protector's native registration: a no-op that decodes nothing
package protect0;

public final class Protect {
    public static void registerNativesForClass(int id, Class<?> c) {
    }
}
