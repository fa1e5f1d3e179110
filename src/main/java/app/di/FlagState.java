package app.di;

/**
 * Both flags are volatile, so a write on one thread is visible to readers on other threads.
 */
public final class FlagState {

    public volatile boolean firstFlag;

    public volatile boolean secondFlag;

    public FlagState() {}

}
