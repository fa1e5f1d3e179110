package app.time;

/**
 * A clock read in milliseconds: SystemTimeProvider gives wall-clock time, TabResolver the
 * elapsed time since boot.
 */
public interface TimeSource {
    long now();
}
