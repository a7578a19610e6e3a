// Stand-in for AndroidX's ViewModel (obfuscated name): a view model with a tag map
package androidx.lifecycle;

import java.util.HashMap;

public abstract class v0_2 {
    private final HashMap<String, Object> tags = new HashMap<>();

    public Object c(String key, Object value) {
        synchronized (tags) {
            Object old = tags.putIfAbsent(key, value);
            return old != null ? old : value;
        }
    }
}
