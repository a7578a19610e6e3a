// Stand-in for the DI library's class-name helper
package naming;

import types.ClassRef;

public final class ClassNames {
    public static String nameOf(ClassRef r) {
        return r.java.getName();
    }
}
