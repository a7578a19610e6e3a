// Stand-in for DataStore's MutablePreferences: key to value, read-only once frozen
package prefs;

import java.util.LinkedHashMap;
import java.util.stream.Collectors;
import sessions.SessionsFunctions;

public class PreferenceMap extends LinkedHashMap<PrefKey, Object> {
    /**
     * Frozen is fixed at construction here, while DataStore's preferences are frozen later, once
     * handed back.
     */
    public final boolean frozen;

    public PreferenceMap(boolean frozen) {
        this.frozen = frozen;
    }

    @Override
    public Object put(PrefKey key, Object value) {
        if (frozen) throw new IllegalStateException("Do mutate preferences once returned to DataStore.");
        return super.put(key, value);
    }

    @Override
    public String toString() {
        return entrySet().stream().map(e -> (String) SessionsFunctions.PREFERENCE_LINE.invoke(e)).collect(Collectors.joining(",\n", "{\n", "\n}"));
    }
}
