// Stand-in for a library's serial task executor (shrunk and not public), which SwitchRunnable case 14
// names app.executor.SerialExecutor: tasks run one after another, in the order they are enqueued.
package app.executor;

public interface SerialExecutor {
    void enqueue(Object task);
}
