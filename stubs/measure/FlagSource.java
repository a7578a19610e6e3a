// Stand-in for the measurement SDK's flag supplier.
package measure;

public interface FlagSource {
    Object get();
}
