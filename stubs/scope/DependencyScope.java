// Stand-in for the DI library's scope: resolves a type from the registry
package scope;

import kotlin.jvm.functions.Function0;
import instance.NewInstanceFactory;
import java.util.Map;
import keys.DefinitionKeys;
import parameters.ParameterList;
import qualifier.Qualifier;
import runtime.ResolutionContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public class DependencyScope {
    public final Map<String, Object> registry;
    public final Qualifier scopeQualifier;

    public DependencyScope(Map<String, Object> registry, Qualifier scopeQualifier) {
        this.registry = registry;
        this.scopeQualifier = scopeQualifier;
    }

    public Object resolve(Function0 parameters, KClass clazz, Qualifier qualifier) {
        // Only this one map is searched, and a miss throws IllegalStateException; the DI library's
        // scope also falls back to its linked scopes before failing.
        Object factory = registry.get(DefinitionKeys.indexKey(clazz, qualifier, scopeQualifier));
        if (factory == null) {
            throw new IllegalStateException("No definition found for class:'" + JvmClassMappingKt.getJavaClass(clazz).getName() + "'");
        }
        Object list = parameters == null ? null : parameters.invoke();
        return ((NewInstanceFactory) factory).get(new ResolutionContext(this, list == null ? new ParameterList() : (ParameterList) list));
    }
}
