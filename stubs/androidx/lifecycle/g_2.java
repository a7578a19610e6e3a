// Stand-in for AndroidX's saved-state recreation observer (obfuscated name): schedules recreation once started
package androidx.lifecycle;

import savedstate.StateRegistry;

public class g_2 implements p_2.Observer {
    private final StateRegistry r;
    private boolean done;

    public g_2(p_2 lifecycle, StateRegistry r) {
        this.r = r;
    }

    @Override
    public void onStateChanged(o_2 s) {
        if (!done && s.a(o_2.STARTED)) {
            done = true;
            r.scheduleRecreation();
        }
    }
}
