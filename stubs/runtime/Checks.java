// Stand-in for the Kotlin runtime's null checks and small intrinsics
package runtime;

import java.util.Objects;

public final class Checks {
    public static void checkParameter(String name, Object v) {
        if (v == null) throw new NullPointerException("Parameter specified as non-null is null: parameter " + name);
    }

    public static void checkValue(String expr, Object v) {
        if (v == null) throw new NullPointerException(expr + " must not be null");
    }

    public static void checkNotNull(Object v) {
        if (v == null) throw new NullPointerException();
    }

    public static String concat(String a, Object b) {
        return a + b;
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
