package swipe;

/**
 * Assigned in a static block, so these are not compile-time constants and callers read them at run
 * time.
 */
public abstract class SwipeStates {
    public static final int STATE_DRAGGING;
    public static final int STATE_SETTLING;
    /** The default start swipe action's value (DateFormatStyle.SNOOZE), used when none is stored. */
    public static final int BOTTOM;
    /** The default end swipe action's value (DateFormatStyle.MARK_READ), used when none is stored. */
    public static final int CENTER;

    static {
        STATE_DRAGGING = 1;
        STATE_SETTLING = 3;
        BOTTOM = 3;
        CENTER = 1;
    }
}
