package features;

import androidx.lifecycle.q0_2;
import androidx.lifecycle.v0_2;

// View model resolved through the view-model factories; holds its saved-state handle
public class ServiceModel extends v0_2 {
    public final q0_2 handle;

    public ServiceModel(q0_2 handle) {
        // handle is null when the factory passed no parameters.
        this.handle = handle;
    }
}
