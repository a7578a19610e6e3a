// Stand-in for the Kotlin runtime's class reference
package types;

public final class ClassRef {
    public final Class<?> java;

    public ClassRef(Class<?> java) {
        this.java = java;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ClassRef && ((ClassRef) o).java == java;
    }

    @Override
    public int hashCode() {
        return java.hashCode();
    }

    @Override
    public String toString() {
        return java.toString();
    }
}
