// Stand-in for the DI library's container (obfuscated name): logger, registry and root scope
package e7;

import com.google.android.gms.internal.measurement.o0_2;
import d9.e0_2;
import instance.NewInstanceFactory;
import instance.SingleFactory;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import module.Module;
import parameters.ParameterList;
import registry.ScopeRegistry;
import runtime.ResolutionContext;
import scope.DependencyScope;

public class x_2 {
    public final Object v = new o0_2(sb.a_2.INFO);
    public final e0_2 t = new e0_2();
    public final DependencyScope root = new DependencyScope(t.t, ScopeRegistry.rootQualifier);

    public synchronized void q(List modules, boolean allowOverride) {
        List<Object> eager = new ArrayList<>();
        for (Object m : modules) {
            Module module = (Module) m;
            for (Map.Entry<String, Object> e : module.mappings.entrySet()) {
                // Throws IllegalStateException here; the DI library's registry throws
                // DefinitionOverrideException.
                if (!allowOverride && t.t.containsKey(e.getKey())) {
                    throw new IllegalStateException("Already existing definition for " + e.getKey());
                }
                // Each container makes its own singletons, also from a module loaded before.
                Object f = e.getValue() instanceof SingleFactory ? new SingleFactory(((SingleFactory) e.getValue()).definition) : e.getValue();
                t.t.put(e.getKey(), f);
                if (module.eagerFactories.contains(e.getValue())) eager.add(f);
            }
        }
        for (Object f : eager) {
            ((NewInstanceFactory) f).get(new ResolutionContext(root, new ParameterList()));
        }
    }
}
