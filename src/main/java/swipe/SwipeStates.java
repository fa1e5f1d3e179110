package swipe;

/**
 * Assigned in a static block, so these are not compile-time constants and callers read them at run
 * time.
 */
public abstract class SwipeStates {
    public static final int STATE_DRAGGING;
    public static final int STATE_SETTLING;

    static {
        STATE_DRAGGING = 1;
        STATE_SETTLING = 3;
    }
}
