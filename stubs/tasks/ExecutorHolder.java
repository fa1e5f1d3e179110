// Stand-in for the Play services task executors (TaskExecutors.MAIN_THREAD's class is internal):
// the executor that runs task listeners on the main thread.
package tasks;

import executor.MainThreadExecutor;

public final class ExecutorHolder {
    /** Kind 2: a plain Handler on the main looper. */
    public static final MainThreadExecutor MAIN_THREAD = new MainThreadExecutor(2);
}
