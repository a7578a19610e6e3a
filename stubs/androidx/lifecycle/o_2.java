// Stand-in for AndroidX's Lifecycle.State (obfuscated name)
package androidx.lifecycle;

public enum o_2 {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED;

    public boolean a(o_2 s) {
        return compareTo(s) >= 0;
    }
}
