// Stand-in for the app protector's hidden class initialisers: no-ops that decode nothing
package protect0.hidden;

public final class Hidden0 {
    public static void special_clinit_2_40(Class<?> c) {
    }

    public static void special_clinit_3_00(Class<?> c) {
    }

    public static void special_clinit_4_10(Class<?> c) {
    }

    public static void special_clinit_6_30(Class<?> c) {
    }

    public static void special_clinit_7_00(Class<?> c) {
    }

    public static void special_clinit_9_40(Class<?> c) {
    }
}
