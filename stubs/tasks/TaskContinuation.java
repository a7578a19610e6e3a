// Stand-in for the task library's continuation.
package tasks;

public interface TaskContinuation {
    Object then(PendingTask t) throws Exception;
}
