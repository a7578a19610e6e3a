// Stand-in for the DI library's class-name helper
package naming;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class ClassNames {
    public static String nameOf(KClass r) {
        return JvmClassMappingKt.getJavaClass(r).getName();
    }
}
