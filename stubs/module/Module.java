// Stand-in for the DI library's module: definitions keyed by type, qualifier and scope
package module;

import java.util.HashSet;
import java.util.LinkedHashMap;

public class Module {
    public final boolean eager;
    public final HashSet<Object> eagerFactories = new HashSet<>();
    public final LinkedHashMap<String, Object> mappings = new LinkedHashMap<>();

    public Module(boolean eager) {
        this.eager = eager;
    }

    public void register(String key, Object factory, boolean allowOverride) {
        // Throws IllegalStateException here; the DI library throws DefinitionOverrideException.
        if (!allowOverride && mappings.containsKey(key)) {
            throw new IllegalStateException("Already existing definition for " + key);
        }
        mappings.put(key, factory);
    }
}
