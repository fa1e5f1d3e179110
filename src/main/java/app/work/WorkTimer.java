package app.work;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import timeout.TimeoutListener;
import androidx.work.Logger;

/**
 * The internal implementation of a timer that schedules and keeps track of
 * {@link TimeoutListener} objects per work id.
 */
public final class WorkTimer {
    public static final String TAG = Logger.tagWithPrefix("WorkTimer");

    public final HashMap<String, TimeoutTask> timeouts;
    public final HashMap<String, TimeoutListener> listeners;
    public final Object lock;
    public final ScheduledExecutorService scheduler;

    public WorkTimer() {
        TimerThreadFactory threadFactory = new TimerThreadFactory();
        // Numbering for the factory's threads starts from zero.
        threadFactory.threadCount = 0;
        timeouts = new HashMap<>();
        listeners = new HashMap<>();
        lock = new Object();
        // A single scheduler thread runs every timeout task, one at a time.
        scheduler = Executors.newSingleThreadScheduledExecutor(
                threadFactory
        );
    }

    /**
     * Starts a ten-minute timer associated with workSpecId. Start will automatically stop an
     * older timer with the same identifier.
     *
     * @param workSpecId The work spec id to accept events for
     * @param listener   The instance of {@link TimeoutListener} to call when a time out event occurs
     */
    public final void startTimer(@NonNull String workSpecId, @NonNull TimeoutListener listener) {
        synchronized (lock) {
            Logger.get().debug(TAG, "Starting timer for " + workSpecId);
            // Any older entry for the same id is cleared first, so each id has at most one task
            // and one listener.
            stopTimer(workSpecId);
            @NonNull TimeoutTask task = new TimeoutTask(this, workSpecId);
            timeouts.put(workSpecId, task);
            listeners.put(workSpecId, listener);
            // 600000 ms is ten minutes. stopTimer removes only the map entries and leaves this
            // scheduled task in the executor.
            scheduler.schedule(task, 600000L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Stops a timer associated with workSpecId.
     *
     * @param workSpecId The work spec id to accept events for
     */
    public final void stopTimer(@NonNull String workSpecId) {
        synchronized (lock) {
            @Nullable TimeoutTask task = timeouts.remove(workSpecId);
            if (task != null) {
                Logger.get().debug(TAG, "Stopping timer for " + workSpecId);
                // The listener is removed only when a task entry existed. Both maps are changed
                // together under the lock.
                listeners.remove(workSpecId);
            }
        }
    }
}
