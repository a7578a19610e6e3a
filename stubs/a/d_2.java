// Stand-in for the Kotlin runtime's no-when-branch error (obfuscated name)
package a;

public final class d_2 {
    public static void t(Object o) {
        throw new IllegalStateException("unknown callback kind: " + o);
    }
}
