package swipe;

import io.leao.nap.R;

import java.util.Map;

/**
 * The action a swipe on an item runs. Handlers dispatch on the ordinal: 1 and 2 star and unstar
 * the item (the saved tab lists starred ones), 3 opens the snooze dialog, 4 asks to cancel its
 * snooze, 5 shares it, 6 has the listener dismiss it from the status bar, 7 asks to delete it.
 * value is what the preferences store (five bits per side, see AppUtils.packTagBits);
 * EnumResolver maps it back, unknown values to NONE.
 */
public enum DateFormatStyle {
    NONE(0, R.string.swipe_action_none, 0, null),
    MARK_READ(1, R.string.swipe_action_mark_read, R.drawable.ic_swipe_mark_read, R.color.swipe_action_mark_read),
    MARK_UNREAD(2, R.string.swipe_action_mark_unread, R.drawable.ic_swipe_mark_unread, R.color.swipe_action_mark_unread),
    SNOOZE(3, R.string.swipe_action_snooze, R.drawable.ic_swipe_snooze, R.color.swipe_action_snooze),
    SNOOZE_ADD(4, R.string.swipe_action_snooze_add, R.drawable.ic_swipe_snooze_add, R.color.swipe_action_snooze_add),
    SHARE(5, R.string.swipe_action_share, R.drawable.ic_swipe_share, R.color.swipe_action_share),
    SEND(6, R.string.swipe_action_send, R.drawable.ic_swipe_send, R.color.swipe_action_send),
    STAR_ADD(7, R.string.swipe_action_star_add, R.drawable.ic_swipe_star_add, R.color.swipe_action_star_add);

    public static final Companion Companion = new Companion();
    /** Every action, in the order the settings dialog lists them. */
    public static final DateFormatStyle[] STYLES = values();
    /** The actions a stored value may resolve to. */
    public static final DateFormatStyle[] VALUES = values();
    /** value to action, built by EnumResolver on first use. */
    public static Map lookup;

    public final int value;
    public final int label;
    public final int iconRes;
    public final Integer colorRes;

    DateFormatStyle(int value, int label, int iconRes, Integer colorRes) {
        this.value = value;
        this.label = label;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
