package app.di;

/**
 * Both flags are volatile, so a write on one thread is visible to readers on other threads.
 */
public final class FlagState {

    // True while the app is in use: set when the process starts, cleared a minute after it
    // stops. Cleanup work stops and compaction waits while it is set.
    public volatile boolean cancelled;

    // Set once the startup passes have run.
    public volatile boolean secondFlag;

    public FlagState() {}

    // The same two flags under the names their Kotlin callers use (isActive, blocked, enabled).
    public boolean isActive() {
        return cancelled;
    }

    public void setActive(boolean active) {
        cancelled = active;
    }

    public boolean getBlocked() {
        return cancelled;
    }

    public boolean getEnabled() {
        return secondFlag;
    }

}
