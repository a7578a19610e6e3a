// Stand-in for the DI library's qualifier
package qualifier;

public interface Qualifier {
    String getValue();
}
