// Stand-in for a coroutine-context element type (type filter)
package context;

import kotlin.coroutines.CoroutineContext;

public interface ContextElement extends CoroutineContext.Element {
}
