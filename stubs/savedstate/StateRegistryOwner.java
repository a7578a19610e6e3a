// Stand-in for AndroidX's SavedStateRegistryOwner
package savedstate;

import androidx.lifecycle.p_2;

public interface StateRegistryOwner {
    StateRegistry registry();

    p_2 lifecycle();
}
