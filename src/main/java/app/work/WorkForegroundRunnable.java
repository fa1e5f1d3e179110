/*
 * Decides for each work spec whether the foreground steps run, and signals the outcome through the
 * runnable's own future. For expedited specs before Android S, it posts a ForegroundTask to the
 * main thread executor. It then attaches a second ForegroundTask, run on the same executor, to a
 * fresh future. In every other case the future completes immediately with null.
 */
package app.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;

import app.db.migrations.AppComponents;
import app.keys.WorkSpec;
import app.shortcuts.ShortcutHelper;
import executor.MainThreadExecutor;
import future.ResultFuture;
import workapi.Logger;

/**
 * Runs the foreground steps for expedited work on the main thread executor;
 * otherwise completes its future at once.
 */
public final class WorkForegroundRunnable implements Runnable {
    public static final String TAG = Logger.tagWithPrefix("WorkForegroundRunnable");
    /**
     * This future is created once per instance, so each runnable reports through a future of its
     * own.
     */
    public final ResultFuture future = new ResultFuture();
    public final Context context;
    public final WorkSpec workSpec;
    public final ListenableWorker worker;
    public final WorkForegroundUpdater foregroundUpdater;
    public final AppComponents taskExecutor;


    public WorkForegroundRunnable(
            @NonNull Context context,
            @NonNull WorkSpec workSpec,
            @NonNull ListenableWorker worker,
            @NonNull WorkForegroundUpdater foregroundUpdater,
            @NonNull AppComponents taskExecutor) {
        this.context = context;
        this.workSpec = workSpec;
        this.worker = worker;
        this.foregroundUpdater = foregroundUpdater;
        this.taskExecutor = taskExecutor;
    }

    @Override
    public final void run() {
        // Work that is not expedited, and any work on Android S or later, skips the foreground
        // steps.
        if (!workSpec.expedited || ShortcutHelper.isAndroidSOrLater()) {
            future.set(null);
        } else {
            ResultFuture updateFuture = new ResultFuture();
            ((MainThreadExecutor) taskExecutor.mainThreadExecutor).execute(
                    new ForegroundTask(this, updateFuture, 0)
            );
            // The second task is built with 1 instead of 0 and shares updateFuture with the first.
            // It runs on the main thread executor only once updateFuture completes.
            updateFuture.addListener(new ForegroundTask(this, updateFuture, 1), (MainThreadExecutor) taskExecutor.mainThreadExecutor);
        }
    }
}
