// Stand-in for the DI library's definition: scope, type, builder and kind
package definition;

import kotlin.jvm.functions.Function2;
import qualifier.Qualifier;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public class Definition {
    public final Qualifier scopeQualifier;
    public final KClass type;
    public final Function2<Object, Object, Object> definition;
    public final Kind kind;

    public Definition(Qualifier scopeQualifier, KClass type, Function2 definition, Kind kind) {
        this.scopeQualifier = scopeQualifier;
        this.type = type;
        this.definition = definition;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "[" + kind + ":'" + JvmClassMappingKt.getJavaClass(type).getName() + "']";
    }
}
