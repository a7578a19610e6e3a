// Stand-in for the Kotlin runtime's class-reference factory
package jvm;

import types.ClassRef;

public final class ClassRefs {
    public static ClassRef of(Class<?> c) {
        return new ClassRef(c);
    }
}
