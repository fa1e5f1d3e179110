package app.work;

import timeout.TimeoutListener;

/**
 * The task WorkTimer schedules for one work id: when it runs and the id still has a timer, the
 * entry is removed and its listener is told.
 */
public final class TimeoutTask implements Runnable {
    public final WorkTimer timer;
    public final String workSpecId;

    public TimeoutTask(WorkTimer timer, String workSpecId) {
        this.timer = timer;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void run() {
        TimeoutListener listener = null;
        synchronized (timer.lock) {
            if (timer.timeouts.remove(workSpecId) != null) {
                listener = timer.listeners.remove(workSpecId);
            }
        }
        if (listener != null) {
            listener.onTimeLimitExceeded(workSpecId);
        }
    }
}
