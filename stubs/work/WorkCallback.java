// Stand-in for the work library's callback type (marker).
package work;

public interface WorkCallback {
}
