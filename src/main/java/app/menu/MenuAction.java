/*
 * One Function0 class stands for many bound actions, picked by caseId, each run on the receiver
 * held by the base reference. Cases 0 to 3 cast the receiver to HomeController, 4 to 11 to
 * SettingsCoordinator, and 12 and above to OnBackPressedDispatcher, so a receiver of the wrong
 * type throws ClassCastException on invoke. The actions show the search UI and queue tab work,
 * dispatch task blocks, start activities, open web pages or go back. Every case returns Unit
 * except case 1, which returns a Boolean.
 */
package app.menu;

import schedule.model.ScheduleEntry;

import kotlin.Unit;

import app.feed.RefreshContinuation;
import app.feed.SyncContinuation;
import app.feed.TabManager;
import app.home.HomePagerAdapter;
import app.home.HomeController;
import app.home.HomeTaskBlock;
import app.home.HomeTaskCatalog;
import app.home.SettingsCoordinator;
import app.ui.base.HiltBaseActivity;
import app.compat.AppUtilsKt;

import app.settings.HomeSettings;

import app.resources.StringResources;

import app.home.HomeNavigator;

import androidx.activity.OnBackPressedDispatcher;

import kotlin.jvm.functions.Function0;

import app.nav.Navigator;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import io.leao.nap.activity.HomeActivity;
import io.leao.nap.activity.LibrariesActivity;
import io.leao.nap.activity.SettingsActivity;
import io.leao.nap.activity.SupportActivity;

import android.content.Intent;

public final class MenuAction extends FunctionReferenceImpl implements Function0 {
    /**
     * Selects the branch of invoke; it must match the receiver type that branch casts to.
     */
    public final int caseId;

    public MenuAction(int arity, Object receiver, Class owner, String name, String signature, int flags, int caseId) {
        super(arity, receiver, owner, name, signature, flags);
        this.caseId = caseId;
    }

    /** Runs the action (ClickHandler's navigation click). */
    public final void perform() {
        // The result, including case 1's Boolean, is discarded.
        invoke();
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Object p0 = this.receiver;
        switch (this.caseId) {
            case 0: {
                HomeController homeController = (HomeController) p0;
                // The search UI is shown first, then a refresh is queued on the tab manager with
                // no item.
                homeController.homeNavigator.showSearch();
                TabManager tabManager = homeController.tabManager;
                tabManager.execute(null, new RefreshContinuation(tabManager, null));
                return unit;
            }
            case 1: {
                HomeController homeController = (HomeController) p0;
                homeController.homeNavigator.showSearch();
                HomeSettings homeSettings = homeController.homeSettings;
                // The selected index from settings goes to the navigator, which picks the next
                // entry from the current indexed tab and the tab manager's current entry. The
                // enabled flag is passed on to the sync.
                int n = homeSettings.selectedIndex;
                boolean bl2 = homeSettings.enabled;
                TabManager tabManager = homeController.tabManager;
                ScheduleEntry current = tabManager.indexedTabs.item;
                ScheduleEntry scheduleEntry = (ScheduleEntry) tabManager.current;
                ScheduleEntry scheduleEntry2 = ((Navigator) tabManager.navigator).pickNext(current, scheduleEntry, n);
                // After the sync is queued, creation times are compared as nullable Longs: both
                // null gives false, one null gives true, and equal nanosecond values count as
                // unchanged.
                tabManager.execute(null, new SyncContinuation(tabManager, scheduleEntry2, bl2, current, null));
                // Reports whether the shown entry changes.
                return !Intrinsics.areEqual(current != null ? Long.valueOf(current.creationNanos) : null, scheduleEntry2 != null ? Long.valueOf(scheduleEntry2.creationNanos) : null);
            }
            case 2: {
                HomePagerAdapter homeNavigator = ((HomeController) p0).homeNavigator;
                // The task block is dispatched under a string key, with the navigator passed into
                // the block.
                homeNavigator.dispatch("u3.s", new HomeTaskBlock(null, 1, homeNavigator));
                return unit;
            }
            case 3: {
                HomePagerAdapter homeNavigator = ((HomeController) p0).homeNavigator;
                HomeActivity homeActivity = homeNavigator.activity;
                Intrinsics.checkNotNullParameter(homeActivity, "context");
                // Settings, support and libraries screens are all started through
                // StringResources.startActivity with an explicit intent on the host activity.
                StringResources.startActivity(homeActivity, new Intent(homeActivity, SettingsActivity.class));
                return unit;
            }
            case 4: {
                HiltBaseActivity activity = ((SettingsCoordinator) p0).host.activity;
                Intrinsics.checkNotNullParameter(activity, "<this>");
                // The last argument is a string resource id passed along with the page address, as
                // in cases 9 and 11.
                AppUtilsKt.openUrl(activity, "https://maker.example/social/developer", 2131886794);
                return unit;
            }
            case 5: {
                HomeNavigator host = ((SettingsCoordinator) p0).host;
                HiltBaseActivity activity = host.activity;
                StringResources.startActivity(activity, new Intent(activity, SupportActivity.class));
                return unit;
            }
            case 6: {
                HomeNavigator host = ((SettingsCoordinator) p0).host;
                host.dispatch("u3.B0", HomeTaskCatalog.syncBlock);
                return unit;
            }
            case 7: {
                HomeNavigator host = ((SettingsCoordinator) p0).host;
                host.dispatch("u3.b0", HomeTaskCatalog.refreshBlock);
                return unit;
            }
            case 8: {
                HomeNavigator host = ((SettingsCoordinator) p0).host;
                // Unlike the other screens, the system notification-listener settings are started
                // directly on the activity with an action-only intent.
                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                host.activity.startActivity(intent);
                return unit;
            }
            case 9: {
                HiltBaseActivity activity = ((SettingsCoordinator) p0).host.activity;
                Intrinsics.checkNotNullParameter(activity, "<this>");
                AppUtilsKt.openUrl(activity, "https://maker.example/nap/privacy", 2131886791);
                return unit;
            }
            case 10: {
                HomeNavigator host = ((SettingsCoordinator) p0).host;
                HiltBaseActivity activity = host.activity;
                StringResources.startActivity(activity, new Intent(activity, LibrariesActivity.class));
                return unit;
            }
            case 11: {
                HiltBaseActivity activity = ((SettingsCoordinator) p0).host.activity;
                Intrinsics.checkNotNullParameter(activity, "<this>");
                AppUtilsKt.openUrl(activity, "https://maker.example/social/app", 2131886795);
                return unit;
            }
            // Case 12 and any unlisted caseId both forward a back press to the dispatcher.
            case 12:
                ((OnBackPressedDispatcher) p0).onBackPressed();
                return unit;
            default:
                ((OnBackPressedDispatcher) p0).onBackPressed();
                return unit;
        }
    }
}
