package sync;

/**
 * Work run inside a guard (a lock or a transaction) that yields its result.
 */
public interface GuardedSection {
    Object get();
}
