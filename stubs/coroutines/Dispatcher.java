// Stand-in for kotlinx's dispatcher type (type filter)
package coroutines;

import context.ContextElement;

public abstract class Dispatcher implements ContextElement {
}
