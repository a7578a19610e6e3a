// Stand-in for AndroidX's SavedStateHandlesProvider (obfuscated name): the restored handles' state
package androidx.lifecycle;

import android.os.Bundle;
import savedstate.StateProvider;
import savedstate.StateRegistry;

public class t0_2 implements StateProvider {
    private final StateRegistry r;
    private boolean loaded;
    public Bundle c;

    public t0_2(StateRegistry r) {
        this.r = r;
    }

    public void b() {
        if (!loaded) {
            loaded = true;
            c = r.consume("androidx.lifecycle.internal.SavedStateHandlesProvider");
        }
    }

    /**
     * Copies only restored state; AndroidX also saves each live handle.
     */
    @Override
    public Bundle saveState() {
        Bundle out = new Bundle();
        if (c != null) out.putAll(c);
        return out;
    }
}
