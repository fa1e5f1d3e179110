// Stand-in for the holder class whose static field SwitchRunnable case 4 reads before each trace call
// (androidx.core's trace helper, shrunk): DEFAULT_FLAGS is 0, as in the activities that keep the same
// field.
package app.trace;

public final class TraceState {
    public static final int DEFAULT_FLAGS = 0;

    private TraceState() {
    }
}
