/*
 * Implements ScheduleUpdater as a thin adapter, and most of its work is done by static helpers in
 * AppUtils, AppHelpers and ShortcutHelper. Most methods pass this adapter, followed by their own
 * arguments, to one of those helpers and return whatever it returns. The only state is the
 * NapScheduler passed in, which getScheduler returns and showSessionNotification calls directly. A
 * few methods route through methods of this class instead: setStartTime goes through
 * scheduleAlarm, and createOrUpdateRow goes through createRowWithSize. Several entry points reject
 * null arguments through Intrinsics before delegating.
 */
package app.scheduling;

import app.episodes.ItemList;
import app.episodes.ScheduleLink;
import app.episodes.Schedule;
import app.episodes.ReminderGroup;
import app.episodes.Notification2;
import app.episodes.SnoozeState;
import app.episodes.AppGroup;

import app.helpers.AppHelpers;
import app.helpers2.AppUtils;
import app.helpers2.NapHelpers;
import app.shortcuts.ShortcutHelper;
import app.nap.session.NapScheduler;
import app.resources.StringResources;
import schedule.contract.ScheduleUpdater;

import kotlin.jvm.internal.Intrinsics;

import io.realm.Realm;
import io.realm.RealmList;

public final class NapSchedulerImpl implements ScheduleUpdater {

    public final NapScheduler realmAppBridge;

    public NapSchedulerImpl(
            NapScheduler realmAppBridge
    ) {
        super();
        // A null bridge fails construction, so the field is non-null for the life of the instance.
        Intrinsics.checkNotNullParameter(realmAppBridge, "realmAppBridge");
        this.realmAppBridge = realmAppBridge;

    }

    @Override
    public final void cancelAlarm(long state) {
        AppUtils.deleteRecordByKey(this, state);
    }

    @Override
    public final NapScheduler getScheduler() {
        return realmAppBridge;
    }

    @Override
    public final boolean isEnabled() {
        return AppUtils.isRealmEmpty(this);
    }

    @Override
    public final void removeSchedule(ItemList napScheduler2) {
        AppUtils.deleteFolderRecursively(this, napScheduler2);
    }

    @Override
    public final void onDataChanged(Notification2 napScheduler) {
        AppUtils.deleteRecordCascade(this, napScheduler);
    }

    @Override
    public final void launchSession(long napScheduler) {
        AppUtils.deleteRecordById(this, napScheduler);
    }

    @Override
    public final ItemList createRow(Realm realm) {
        // The extra arguments are fixed at 1, false, false, false, so callers of createRow choose
        // only the realm.
        return ShortcutHelper.createDefaultSchedule(this, realm, 1, false, false, false
        );
    }

    @Override
    public final void setPaused(ScheduleLink napSchedulerSpec, boolean paused) {
        AppUtils.deleteFolderItems(this, napSchedulerSpec, paused);
    }

    @Override
    public final void scheduleAlarm(long state, long reminderTimestamp) {
        AppUtils.updateItemPosition(this, state, reminderTimestamp);
    }

    @Override
    public final void setStartTime(Schedule napScheduler, long state) {
        Intrinsics.checkNotNullParameter(napScheduler, "napScheduler");
        // This routes through scheduleAlarm, so a schedule with key 7 and a state of 500 becomes
        // AppUtils.updateItemPosition(this, 7, 500), with the state passed in the
        // reminderTimestamp position.
        this.scheduleAlarm(napScheduler.getKey(), state);
    }

    @Override
    public final ScheduleLink createRowWithSize(
            Realm realm,
            AppGroup napScheduler,
            int spacing,
            long schedule,
            long startTime,
            long reminderTimestamp,
            long startTime2
    ) {
        // Arguments are passed in their declared order, so createOrUpdateRow's literals land by
        // position: the current time goes to schedule, Long.MAX_VALUE to startTime, -1 to
        // reminderTimestamp and the item id to startTime2.
        return AppHelpers.saveScheduleRecord(
                this,
                realm,
                napScheduler,
                spacing,
                schedule,
                startTime,
                reminderTimestamp,
                startTime2
        );
    }

    // A link row for a feed: state 0, added now, open-ended, no last update, ordered by the feed's
    // item id (as the other RealmBatchWriters build it).
    @Override
    public final ScheduleLink createOrUpdateRow(Realm realm, ItemList parentFeed) {
        // parentFeed is not null-checked here, so a null feed fails at getFolder() before any row
        // is built.
        return createRowWithSize(realm, parentFeed.getFolder(), 0, System.currentTimeMillis(), Long.MAX_VALUE, -1L,
                parentFeed.getItemId());
    }

    @Override
    public final ScheduleLink createLinkRow(Realm realmInstance, Schedule parentNapScheduler) {
        Intrinsics.checkNotNullParameter(parentNapScheduler, "parentNapScheduler");
        return AppHelpers.scheduleFromSpec(this, realmInstance, parentNapScheduler);
    }

    @Override
    public final void cancelFeedLoad(long state) {
        AppUtils.removeObjectById(this, state);
    }

    @Override
    public final void showSessionNotification(ItemList napScheduler, boolean z) {
        // This call goes to the injected bridge rather than a static helper, and z is forwarded
        // unchanged.
        realmAppBridge.showSessionNotification(napScheduler, z);
    }

    @Override
    public final ItemList insertOrUpdate(
            Realm realm,
            long spacing,
            final int timeoutTimestamp,
            boolean connected,
            boolean hapticFeedback,
            boolean avatarVisible,
            boolean dimInactive,
            boolean excludeFromAll
    ) {
        // A null realm is reported under the name "$receiver". Unlike the neighbouring methods,
        // this one does not pass the adapter on to the helper.
        Intrinsics.checkNotNullParameter(realm, "$receiver");
        return ShortcutHelper.createSchedule(
                realm,
                spacing,
                timeoutTimestamp,
                connected,
                hapticFeedback,
                avatarVisible,
                dimInactive,
                excludeFromAll
        );
    }

    @Override
    public final void startUpdater(String responseDetailsStr) {
        // A null argument is reported as packageName, not under this parameter's own name.
        Intrinsics.checkNotNullParameter(responseDetailsStr, "packageName");
        AppUtils.setOwnerPackage(this, responseDetailsStr);
    }

    @Override
    public final SnoozeState findSchedule(ItemList napScheduler, SnoozeState napScheduler2) {
        Intrinsics.checkNotNullParameter(napScheduler, "$receiver");
        Intrinsics.checkNotNullParameter(napScheduler2, "item");
        // Both SnoozeState arguments must be non-null, and the helper's result is returned as is.
        return AppUtils.removeItemFromParent(this, napScheduler, napScheduler2);
    }

    @Override
    public final boolean isInRange(
            RealmList realmList,
            final int timeoutTimestamp,
            final int startTime
    ) {
        // The final flag is fixed to true, so only the list and the two ints come from the caller.
        return AppUtils.swapItemsIfPossible(this, realmList, timeoutTimestamp, startTime, true);
    }

    @Override
    public final boolean isSameSchedule(SnoozeState existingSchedule, SnoozeState otherSchedule) {
        Intrinsics.checkNotNullParameter(existingSchedule, "$receiver");
        Intrinsics.checkNotNullParameter(otherSchedule, "item");
        // Both arguments are checked before the helper runs, so it is never handed a null
        // SnoozeState from this path.
        return AppUtils.mergeAndRemoveItem(this, existingSchedule, otherSchedule);
    }

    @Override
    public final void onScheduleClicked(Schedule napScheduler) {
        AppHelpers.updateSchedule(this, napScheduler);
    }

    @Override
    public final void onScheduleRemoved(ReminderGroup napScheduler) {
        AppUtils.deleteSectionRecursively(this, napScheduler);
    }

    @Override
    public final void setScheduleSelected(SnoozeState napScheduler, boolean isSelected) {
        Intrinsics.checkNotNullParameter(napScheduler, "$receiver");
        // A null state is rejected before isSelected is handed on.
        AppUtils.updateItemDeletionState(this, napScheduler, isSelected);
    }

}
