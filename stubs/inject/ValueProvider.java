// Stand-in for the DI library's value provider (marker).
package inject;

public interface ValueProvider {
}
