package operation;

/**
 * The operation that a WorkManager request returns: its state as live data and its result as a
 * future. ComponentHelper's kind 8 is one.
 */
public interface WorkOperation extends androidx.work.Operation {
}
