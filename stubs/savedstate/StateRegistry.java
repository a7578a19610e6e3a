// Stand-in for AndroidX's SavedStateRegistry: restored bundles by key and the handles provider
package savedstate;

import android.os.Bundle;

public class StateRegistry {
    private Bundle restored;
    private StateProvider provider;
    public boolean recreationScheduled;

    public StateRegistry(Bundle restored) {
        this.restored = restored;
    }

    /**
     * Unlike SavedStateRegistry, which throws if called before state is restored, this never
     * checks that.
     */
    public Bundle consume(String key) {
        if (restored == null) return null;
        Bundle b = restored.getBundle(key);
        restored.remove(key);
        if (restored.isEmpty()) restored = null;
        return b;
    }

    public void scheduleRecreation() {
        recreationScheduled = true;
    }

    public StateProvider provider() {
        return provider;
    }

    public void setProvider(StateProvider p) {
        provider = p;
    }
}
