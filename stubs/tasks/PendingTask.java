// Stand-in for the task library's pending task.
package tasks;

public abstract class PendingTask {
    public abstract Object getResult();
}
