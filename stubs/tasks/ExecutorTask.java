// Stand-in for the Play services task's queued completion listener (obfuscated internal): the
// listener runs on its executor when the task completes.
package tasks;

import java.util.concurrent.Executor;

import app.api.call.Payload;

public final class ExecutorTask {
    public final Executor executor;
    public final Payload callback;

    public ExecutorTask(Executor executor, Payload callback) {
        this.executor = executor;
        this.callback = callback;
    }

    public void onComplete(ResultState state) {
        executor.execute(() -> callback.onComplete(state));
    }
}
