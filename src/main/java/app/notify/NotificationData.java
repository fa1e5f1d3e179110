package app.notify;

import java.util.HashSet;

import args.ScheduleSelectionArgs;

import state.ClickedIds;

/**
 * The arguments of the application-selection screen for one schedule or group, in the form its
 * builders (NapHelpers.buildNotificationData, AppUtils.createItemGroupState) make them: its id,
 * which of the two lists it is for (the day, 0 only the chosen apps, 1 all apps except them), the
 * checked choice (one for an empty selection, one otherwise), the selected ids and the clicked ids.
 * It is the ScheduleSelectionArgs that the picker's view model and fragment read under "13___key".
 */
public final class NotificationData extends ScheduleSelectionArgs {

    public NotificationData(long id, int position, int layoutId, HashSet itemIds, ClickedIds clickedIds) {
        super(layoutId, itemIds, id, position);
        this.state = clickedIds;
    }
}
