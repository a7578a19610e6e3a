// Stand-in for the component library's constant-value factory.
package components;

public class ConstantFactory {
    private final Object value;

    public ConstantFactory(int variant, Object value) {
        this.value = value;
    }

    public Object create(Object container) {
        return value;
    }
}
