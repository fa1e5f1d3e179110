package app.asset;

import java.util.concurrent.Executor;

import androidx.arch.core.executor.ArchTaskExecutor;

/**
 * The mode is fixed at construction, so one instance always runs tasks the same way.
 */
public final class SwitchExecutor implements Executor {
    public SwitchExecutor(int mode) {
        this.mode = mode;
    }

    public final int mode;

    // Mode 0 runs the task on the calling thread, any other mode hands it to the shared executor
    @Override public void execute(Runnable r) {
        switch (mode) {
            case 0:
                r.run();
                break;
            default:
            ArchTaskExecutor.getInstance().executeOnDiskIO(r);
                break;
        }
    }
}
