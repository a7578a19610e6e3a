// Stand-in for AndroidX's CreationExtras
package extras;

import java.util.Map;

public class Extras {
    private final Map<Object, Object> m;

    public Extras(Map<Object, Object> m) {
        this.m = m;
    }

    public Object get(Object key) {
        return m.get(key);
    }
}
