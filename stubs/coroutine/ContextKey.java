// Stand-in for a coroutine-context key type (marker).
package coroutine;

public interface ContextKey {
}
