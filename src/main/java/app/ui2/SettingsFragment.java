/*
 * Confirmation dialog whose title and message are picked from two integer arguments and whose
 * positive button launches a Realm update for an id from its arguments. It also implements the
 * object loader and schedule controller interfaces, delegating to AppUtils, StringResources and
 * ShortcutHelper, and it shows session notifications through its scheduler. realmHandler and
 * realmAppBridge must be set before onPositiveClick, getScheduler or updateItemList runs, or the
 * call throws an uninitialized-property exception.
 */
package app.ui2;

import android.os.BaseBundle;

import app.episodes.ItemList;
import app.episodes.Notification2;
import app.episodes.ReminderGroup;
import app.episodes.ScheduleLink;
import app.episodes.SnoozeState;
import app.helpers.AppHelpers;
import app.helpers2.AppUtils;
import app.helpers2.ObjectLoader;
import app.nap.realmtasks.RealmActionLambda;
import app.nap.session.NapScheduler;
import app.nap.session.RealmManager;
import app.resources.StringResources;
import app.shortcuts.ShortcutHelper;
import app.ui.settings.ViewLifecycleCallbacks;
import schedule.contract.ScheduleController;
import io.realm.Realm;
import io.realm.RealmList;

public final class SettingsFragment extends BaseSettingsDialogFragment implements ViewLifecycleCallbacks, ObjectLoader, ScheduleController {
    public static final int NONE = 0;

    public RealmManager realmHandler;

    public NapScheduler realmAppBridge;

    public final int iconResId;

    public final int summaryResId;

    public SettingsFragment() {
        // getPositiveTextResId returns iconResId and getNegativeTextResId returns summaryResId;
        // title and message have no fields and are computed from the arguments.
        this.iconResId = 2131886198;
        this.summaryResId = 2131886197;
    }

    @Override
    public final boolean isSameSchedule(SnoozeState first, SnoozeState second) {
        return AppUtils.mergeAndRemoveItem(this, first, second);
    }

    @Override
    public final void removeObject(long id) {
        // removeObject, moveItem, deleteByKey, deleteRecord and isRealmEmpty go to StringResources
        // here, while most other schedule operations go to AppUtils.
        StringResources.removeObjectById(this, id);
    }

    @Override
    public final SnoozeState loadList(Realm realm, long id) {
        // loadList uses findFirstByIdAsync and loadObject uses findFirstById, both with the same
        // Realm and id.
        return ShortcutHelper.findFirstByIdAsync(realm, id);
    }

    @Override
    public final void applyOwnerPackage(String packageName) {
        AppUtils.setOwnerPackage(this, packageName);
    }

    @Override
    public final int getTitleResId() {
        BaseBundle args = AppHelpers.getArguments(this);
        int defaultValue;
        // A non-zero "2___key" selects one title. Otherwise "3___key" chooses between two: a value
        // of 1 or less gives the first, and a missing bundle or key counts as 1. For example,
        // 2___key 0 with 3___key 5 selects the second.
        if ((args != null ? args.getInt("2___key", 0) : 0) == 0) {
            BaseBundle args1 = AppHelpers.getArguments(this);
            defaultValue = (args1 != null ? args1.getInt("3___key", 1) : 1) <= 1 ? 2131886204 : 2131886202;
        } else {
            defaultValue = 2131886200;
        }
        return defaultValue;
    }

    @Override
    public final int getNegativeTextResId() {
        return this.summaryResId;
    }

    @Override
    public final int getPositiveTextResId() {
        return this.iconResId;
    }

    @Override
    public final void onScheduleRemoved(ReminderGroup group) {
        AppUtils.deleteSectionRecursively(this, group);
    }

    @Override
    public final void setScheduleSelected(SnoozeState state, boolean selected) {
        AppUtils.updateItemDeletionState(this, state, selected);
    }

    @Override
    public final void onPositiveClick() {
        BaseBundle args = getArguments();
        // -1 is passed on as the id when the bundle or its key is missing.
        long PARAM_ID = -1L;
        if (args != null) {
            PARAM_ID = args.getLong("8___key", -1L);
        }

        RealmManager handler = this.realmHandler;
        if (handler == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("realmHandler");
            throw null;
        }
        // The final 0 separates this update from the one SecondarySettingsFragment launches with
        // 1.
        RealmUpdateFunction update = new RealmUpdateFunction(this, PARAM_ID, 0);
        handler.launchWithRealm(new RealmActionLambda(update));
    }

    @Override
    public final int getMessageResId() {
        BaseBundle args = AppHelpers.getArguments(this);
        int defaultValue;
        // Uses the same rule as getTitleResId, so each title id is shown with its matching message
        // id.
        if ((args != null ? args.getInt("2___key", 0) : 0) == 0) {
            BaseBundle args1 = AppHelpers.getArguments(this);
            defaultValue = (args1 != null ? args1.getInt("3___key", 1) : 1) <= 1 ? 2131886203 : 2131886201;
        } else {
            defaultValue = 2131886199;
        }
        return defaultValue;
    }

    @Override
    public final SnoozeState loadObject(Realm realm, long id) {
        return ShortcutHelper.findFirstById(realm, id);
    }

    @Override
    public final void moveItem(long id, long targetId) {
        StringResources.updateItemPosition(this, id, targetId);
    }

    @Override
    public final SnoozeState findSchedule(ItemList list, SnoozeState state) {
        return AppUtils.removeItemFromParent(this, list, state);
    }

    @Override
    public final void setPaused(ScheduleLink link, boolean paused) {
        AppUtils.deleteFolderItems(this, link, paused);
    }

    @Override
    public final NapScheduler getScheduler() {
        NapScheduler scheduler = this.realmAppBridge;
        if (scheduler == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("realmAppBridge");
            throw null;
        }
        return scheduler;
    }

    @Override
    public final void onDataChanged(Notification2 notification) {
        AppUtils.deleteRecordCascade(this, notification);
    }

    @Override
    public final void deleteByKey(long id) {
        StringResources.deleteRecordByKey(this, id);
    }

    @Override
    public final boolean swapItems(RealmList list, int from, int to) {
        // Always passes true as the last argument to swapItemsIfPossible, as
        // SecondarySettingsFragment does.
        return AppUtils.swapItemsIfPossible(this, list, from, to, true);
    }

    @Override
    public final void deleteRecord(long id) {
        StringResources.deleteRecordById(this, id);
    }

    @Override
    public final boolean isRealmEmpty() {
        return StringResources.isRealmEmpty(this);
    }

    @Override
    public final void removeSchedule(ItemList list) {
        AppUtils.deleteFolderRecursively(this, list);
    }

    @Override
    public final void updateItemList(ItemList list, boolean enabled) {
        // Goes through getScheduler, so it throws when realmAppBridge is unset instead of reaching
        // a helper.
        getScheduler().showSessionNotification(list, enabled);
    }
}
