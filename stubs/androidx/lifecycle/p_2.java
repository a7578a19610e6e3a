// Stand-in for AndroidX's Lifecycle (obfuscated name)
package androidx.lifecycle;

public abstract class p_2 {
    public interface Observer {
        void onStateChanged(o_2 s);
    }

    public abstract void a(Object observer);
}
