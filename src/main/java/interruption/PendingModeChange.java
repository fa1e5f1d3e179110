package interruption;

/**
 * A mode that NapInterruptionModeSetter asked the system for and whose interruption-filter change
 * has not arrived yet. Posted on the owner's handler, it gives up waiting when it runs.
 */
public final class PendingModeChange implements Runnable {
    public final Object owner;
    public Object pendingMode;

    public PendingModeChange(Object owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        synchronized (owner) {
            pendingMode = null;
        }
    }
}
