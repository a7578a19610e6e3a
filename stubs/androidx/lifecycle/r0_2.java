// Stand-in for AndroidX's SavedStateHandleController (obfuscated name)
package androidx.lifecycle;

import savedstate.StateRegistry;

public class r0_2 {
    public final String key;
    public final q0_2 handle;
    public boolean attached;

    public r0_2(String key, q0_2 handle) {
        this.key = key;
        this.handle = handle;
    }

    /**
     * Only sets attached, registering nothing with either argument.
     */
    public void b(p_2 lifecycle, StateRegistry registry) {
        if (attached) throw new IllegalStateException("Already attached to lifecycleOwner");
        attached = true;
    }
}
