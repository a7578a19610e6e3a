// Stand-in for the Kotlin runtime's captured-variable cell
package jvm;

public class ObjectRef {
    public Object value;
}
