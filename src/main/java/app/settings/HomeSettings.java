package app.settings;

import app.helpers2.AppUtils;

import swipe.DateFormatStyle;
import swipe.IntResolver;

/**
 * The home screen's settings, read from the preferences once (ComponentProvider) and updated by
 * the settings screen. swipeActions packs the start and end swipe actions' values, five bits
 * each (AppUtils.packTagBits); startSwipeAction and endSwipeAction are the two resolved.
 */
public final class HomeSettings implements IntResolver {
    public int selectedIndex;
    public boolean enabled;
    public int swipeActions;
    public DateFormatStyle startSwipeAction = DateFormatStyle.NONE;
    public DateFormatStyle endSwipeAction = DateFormatStyle.NONE;
    /** False when the pair of swipe actions is one the list can't offer. */
    public boolean swipeActionsValid = true;

    @Override
    public int combine(int left, int right) {
        return AppUtils.packTagBits(left, right);
    }

    @Override
    public int toIntValue(Integer val) {
        return AppUtils.getLowBits(val);
    }

    @Override
    public int sizeOf(Integer val) {
        return AppUtils.getHighBits(val);
    }

    /**
     * The swipe action a list item offers for the configured one: an action whose handler has
     * nothing to act on for the item is dropped (NONE): star (MARK_READ) when it is starred,
     * unstar (MARK_UNREAD) when it is not, cancel snooze (SNOOZE_ADD) when it has no snooze;
     * every other action is offered as configured.
     */
    public static DateFormatStyle createSwipeAction(DateFormatStyle action, boolean bookmarked, boolean snoozed) {
        if ((action == DateFormatStyle.MARK_READ && bookmarked) || (action == DateFormatStyle.MARK_UNREAD && !bookmarked)
                || (action == DateFormatStyle.SNOOZE_ADD && !snoozed)) {
            return DateFormatStyle.NONE;
        }
        return action;
    }
}
