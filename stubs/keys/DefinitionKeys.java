// Stand-in for the DI library's definition index keys
package keys;

import naming.ClassNames;
import qualifier.Qualifier;
import kotlin.reflect.KClass;

public final class DefinitionKeys {
    public static String indexKey(KClass type, Qualifier q, Qualifier scopeQ) {
        return ClassNames.nameOf(type) + ":" + (q == null ? "" : q.getValue()) + ":" + scopeQ.getValue();
    }
}
