// Stand-in for kotlinx's executor dispatcher type (type filter)
package coroutines;

public abstract class ExecutorDispatcher extends Dispatcher {
}
