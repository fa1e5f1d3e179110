// Stand-in for the Play Billing client's internals, which talks to no store (see H0.b).
// A product details query being built (the public form is QueryProductDetailsParams.Builder).
package J6;

public final class i_2 {
    /** The products (H0.r_2). */
    public Object e;

    public i_2(int unused) {
    }

    /** Spare disk-cache write locks (P0.b) kept for reuse, at most 10 (app.api.call.TaggedHolder kind 23). */
    private final java.util.ArrayDeque<Object> spareLocks = new java.util.ArrayDeque<>();

    /** Hands a released write lock back for reuse. */
    public void s(Object lock) {
        synchronized (spareLocks) {
            if (spareLocks.size() < 10) {
                spareLocks.offer(lock);
            }
        }
    }
}
