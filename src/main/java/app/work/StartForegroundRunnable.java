/*
 * Runs one foreground request for a work spec and reports the outcome through a ResultFuture. It
 * reads the spec's state from the updater's DAO and hands the foreground info to the processor. It
 * then starts the service with the notify intent built for the same id and info. Every path ends
 * by completing the future, either with null or with the error thrown along the way.
 */
package app.work;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import foreground.ForegroundIntents;
import future.FutureFailure;
import future.ResultFuture;
import workapi.ForegroundInfo;

import io.realm.internal.w_2;

import java.util.UUID;

/**
 * Hands the foreground info of a work spec to the processor and starts the service with the
 * matching intent, unless the future is already in its failure state.
 */
public final class StartForegroundRunnable implements Runnable {

    public final UUID workSpecId;
    public final Context context;
    public final WorkForegroundUpdater foregroundUpdater;
    public final ForegroundInfo foregroundInfo;
    public final ResultFuture future;

    public StartForegroundRunnable(
            @NonNull WorkForegroundUpdater foregroundUpdater,
            @NonNull ResultFuture future,
            @NonNull UUID workSpecId,
            @NonNull ForegroundInfo foregroundInfo,
            @NonNull Context context) {
    
        this.foregroundUpdater = foregroundUpdater;
        this.future = future;
        this.workSpecId = workSpecId;
        this.foregroundInfo = foregroundInfo;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            if (!(future.state instanceof FutureFailure)) {
                @NonNull String workSpecIdAsString =
                        workSpecId.toString();
                int state = foregroundUpdater.workSpecDao.getState(workSpecIdAsString);
                // A state of 0, or one that w_2.a accepts, aborts the request with
                // IllegalStateException, which the catch below routes into the future.
                if (state == 0 || w_2.a(state)) {
                    throw new IllegalStateException("Calls to setForegroundAsync() must complete"
                            + " before a ListenableWorker"
                            + " signals completion of work by returning an"
                            + " instance of Result.");
                }
                // The processor is told first. The intent is built and the service started only if
                // that call returns without throwing.
                foregroundUpdater.processor.startForeground(workSpecIdAsString, foregroundInfo);
                @NonNull Intent intent =
                        ForegroundIntents.createNotifyIntent(
                                context, workSpecIdAsString, foregroundInfo);
                context.startService(intent);
            }
            // This is also reached when the future was already in its failure state, in which case
            // every foreground step is skipped.
            future.set(null);
        } catch (Throwable throwable) {
            // Any Throwable, including one from startService, completes the future exceptionally
            // instead of escaping run.
            future.setException(throwable);
        }
    }
}
