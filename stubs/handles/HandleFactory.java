// Stand-in for AndroidX's SavedStateHandle.createHandle: builds a handle from restored state or defaults
package handles;

import android.os.Bundle;
import androidx.lifecycle.q0_2;
import java.util.LinkedHashMap;
import java.util.List;

public final class HandleFactory {
    public static q0_2 create(Bundle restored, Bundle defaults) {
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        if (restored == null) {
            if (defaults != null) for (String k : defaults.keySet()) map.put(k, defaults.get(k));
        } else {
            List<?> keys = (List<?>) restored.get("keys");
            List<?> values = (List<?>) restored.get("values");
            if (keys == null || values == null || keys.size() != values.size()) throw new IllegalStateException("Invalid bundle passed as restored state");
            for (int i = 0; i < keys.size(); i++) map.put((String) keys.get(i), values.get(i));
        }
        return new q0_2(map);
    }
}
