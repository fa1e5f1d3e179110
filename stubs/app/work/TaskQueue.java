// Stand-in for a library's task queue (shrunk and not public), which SwitchRunnable case 14 names
// app.work.TaskQueue: it hands its pending work to its serial executor.
package app.work;

import app.executor.SerialExecutor;

public class TaskQueue {
    public final SerialExecutor executor;

    public TaskQueue(SerialExecutor executor) {
        this.executor = executor;
    }
}
