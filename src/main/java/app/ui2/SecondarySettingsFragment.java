/*
 * Confirmation dialog that, on its positive button, launches a Realm update for an id read from
 * its arguments. It implements the row lookup and schedule controller interfaces, mostly by
 * delegating to AppUtils, StringResources or NapHelpers, passing itself where the helper takes the
 * controller. It returns fixed resource ids for title, message and buttons. realmHandler and
 * realmAppBridge must be set before onPositiveClick or getScheduler is used, or those methods
 * throw an uninitialized-property exception.
 */
package app.ui2;

import android.os.BaseBundle;

import app.episodes.ItemList;
import app.episodes.Notification2;
import app.episodes.ReminderGroup;
import app.episodes.ScheduleLink;
import app.episodes.SnoozeState;
import app.helpers2.AppUtils;
import app.helpers2.NapHelpers;
import app.helpers2.RowLookup;
import app.nap.realmtasks.RealmActionLambda;
import app.nap.session.NapScheduler;
import app.nap.session.RealmManager;
import app.resources.StringResources;
import app.ui.settings.ViewLifecycleCallbacks;
import schedule.contract.ScheduleController;
import io.realm.Realm;
import io.realm.RealmList;

public final class SecondarySettingsFragment extends BaseSecondarySettingsDialogFragment implements ViewLifecycleCallbacks, RowLookup,
                                                                    ScheduleController {

    public static final int NONE = 0;

    public RealmManager realmHandler;

    public NapScheduler realmAppBridge;

    public final int stringResId;

    public final int descriptionResId;

    public final int titleResId;

    public final int textResId;

    public SecondarySettingsFragment() {
        // The getters pair these across roles: getTitleResId returns stringResId, getMessageResId
        // returns descriptionResId, getPositiveTextResId returns titleResId and
        // getNegativeTextResId returns textResId.
        this.stringResId = 2131886210;
        this.descriptionResId = 2131886209;
        this.titleResId = 2131886211;
        this.textResId = 2131886208;
    }

    @Override
    public final boolean isSameSchedule(SnoozeState first, SnoozeState second) {
        return AppUtils.mergeAndRemoveItem(this, first, second);
    }

    @Override
    public final void removeObject(long id) {
        AppUtils.removeObjectById(this, id);
    }

    @Override
    public final void applyOwnerPackage(String packageName) {
        AppUtils.setOwnerPackage(this, packageName);
    }

    @Override
    public final int getTitleResId() {
        return this.stringResId;
    }

    @Override
    public final int getNegativeTextResId() {
        return this.textResId;
    }

    @Override
    public final int getPositiveTextResId() {
        return this.titleResId;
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
        // -1 is used when the bundle is missing or holds no long under this key, and it is still
        // handed to the update.
        long PARAM_ID = -1L;
        if (args != null) {
            PARAM_ID = args.getLong("11___key", -1L);
        }

        RealmManager handler = this.realmHandler;
        if (handler == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("realmHandler");
            throw null;
        }
        // The last argument 1 is what separates this update from SettingsFragment's, which builds
        // the same RealmUpdateFunction with 0.
        RealmUpdateFunction update = new RealmUpdateFunction(this, PARAM_ID, 1);
        handler.launchWithRealm(new RealmActionLambda(update));
    }

    @Override
    public final int getMessageResId() {
        return this.descriptionResId;
    }

    @Override
    public final void moveItem(long id, long targetId) {
        AppUtils.updateItemPosition(this, id, targetId);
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
        // Throws rather than returning null when realmAppBridge was never set.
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
        AppUtils.deleteRecordByKey(this, id);
    }

    @Override
    public final boolean swapItems(RealmList list, int from, int to) {
        // Always passes true as the last argument to swapItemsIfPossible, so callers of swapItems
        // cannot choose it.
        return AppUtils.swapItemsIfPossible(this, list, from, to, true);
    }

    @Override
    public final void deleteRecord(long id) {
        AppUtils.deleteRecordById(this, id);
    }

    @Override
    public final boolean isRealmEmpty() {
        return AppUtils.isRealmEmpty(this);
    }

    @Override
    public final void removeSchedule(ItemList list) {
        AppUtils.deleteFolderRecursively(this, list);
    }

    @Override
    public final Notification2 getRow(Realm realm, long id) {
        // Unlike the other overrides, this does not pass the fragment along; the lookup uses only
        // the given Realm and id.
        return NapHelpers.findItemById(realm, id);
    }

    @Override
    public final void updateItemList(ItemList list, boolean enabled) {
        StringResources.updateItemList(this, list, enabled);
    }
}
