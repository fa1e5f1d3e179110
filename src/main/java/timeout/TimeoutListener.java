package timeout;

/** Told by app.work.WorkTimer when the timer it started for a work id runs out. */
public interface TimeoutListener {
    void onTimeLimitExceeded(String workSpecId);
}
