/*
 * Drives the options menu of a feed screen: it inflates one menu, decides per feed which items are
 * visible, and turns each selection into an action on the feed currently held by the view model.
 * onPrepareOptionsMenu and onOptionsItemSelected both read that same current value, and both do
 * nothing when it is missing or fails its checks. The sorting item and the mute item's
 * confirmation path find no callback until onViewCreated installs one, and they skip the call
 * until then. filterState and shortcutHandler are set from outside and decide which snooze,
 * schedule and shortcut items appear.
 */
package io.leao.nap.fragment.regular;

import app.menu.SwitchFunction;
import app.home2.FeedRefresher;
import app.home2.HiltRegularBaseFragment;
import app.home2.ItemStateSync;
import app.compat.AppUtilsKt;
import app.component.ComponentHelper;
import app.episodes.AppGroup;
import app.episodes.ItemList;
import app.episodes.ScheduleLink;
import app.episodes.SnoozeState;
import kotlinx.coroutines.flow.Flow;
import callbacks.TabOpenCallback;
import callbacks.TabOpenFunction;
import app.home.HomeController;
import app.notify.util.NotificationUtils;
import app.parcel.ScrollRange;
import app.remote.RequestSender;
import app.resources.StringResources;
import app.nap.session.RealmManager;
import app.ui2.FeedSettingFragment;
import app.shortcut.ShortcutPinner;
import state.IdSetState;
import app.store.RealmListenerBase;
import app.shortcuts.ShortcutHelper;
import app.shortcuts.ShortcutInfo;
import app.viewmodel5.BaseFeedViewModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.SavedStateHandle;

import kotlin.jvm.internal.Intrinsics;

import io.leao.nap.NapApp;
import io.leao.nap.R;
import io.leao.nap.activity.HomeActivity;
import io.realm.RealmObject;
import io.realm.RealmResults;

import java.util.HashSet;

/**
 * Subclasses must make the base getViewModel() return a BaseFeedViewModel, or getFeedViewModel
 * throws ClassCastException on the first menu or view call.
 */
public abstract class FeedMenuFragment extends HiltRegularBaseFragment {
    /**
     * Public so it can be assigned from outside; getRealmHandler throws while it is still null.
     */
    public RealmManager realmHandler;
    public SharedPreferences sharedPreferences;
    /**
     * May stay null: a null or unsupported handler hides the shortcut item and makes its selection
     * do nothing.
     */
    public ShortcutPinner shortcutHandler;
    /**
     * When non-null, the snooze, schedule and cancel items appear and individual settings hides;
     * when null it is the other way round.
     */
    public ScrollRange filterState;

    /**
     * Asks the activity to rebuild its options menu, which makes Android call onPrepareOptionsMenu
     * again so visibility follows the latest feed; once detached from an activity it does nothing.
     */
    public void invalidateMenu(ItemList itemList, boolean changed) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public final RealmManager getRealmHandler() {
        RealmManager realmManager = this.realmHandler;
        if (realmManager != null) {
            return realmManager;
        }
        // The Kotlin helper always throws, so the throw null after it is never reached and only
        // meets Java's rule that the method must return or throw.
        Intrinsics.throwUninitializedPropertyAccessException("realmHandler");
        throw null;
    }

    /**
     * The inflated menu must contain every id looked up in onPrepareOptionsMenu, since findItem
     * returns null for a missing id and the setVisible call would then throw.
     */
    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_feed, menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Returning false tells Android this fragment did not handle the item, so other handlers
        // may try it; unknown ids get the same result at the end.
        if (!isAdded()) {
            return false;
        }
        Context context = getContext();
        if (context == null) {
            return false;
        }
        RealmObject current = (RealmObject) getFeedViewModel().results.current;
        RealmObject feed = null;
        // The current value is used only when it is non-null and passes both the b() and y()
        // checks; otherwise no item is handled.
        ItemList itemList = (ItemList) (current == null || !current.b() || !RealmObject.y(current) ? null : current);
        if (itemList == null) {
            return false;
        }
        int itemId = menuItem.getItemId();
        if (itemId == R.id.feed_menu_mark_filtered_as_read) {
            SharedPreferences sharedPreferences = this.sharedPreferences;
            if (sharedPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            // The preference defaults to true, so the user sees a confirmation until it is turned
            // off; when off, filtered items are marked at once with true as the third argument,
            // while mark all passes false.
            if (sharedPreferences.getBoolean("2_key", true)) {
                StringResources.showMarkFilteredAsReadConfirmation(itemList, getParentFragmentManager());
            } else {
                StringResources.markAsRead(itemList, context, true);
            }
        } else if (itemId == R.id.feed_menu_mark_all_as_read) {
            StringResources.markAsRead(itemList, context, false);
        } else if (itemId == R.id.feed_menu_snooze) {
            // Every snooze and schedule branch needs a snooze state; without one nothing happens,
            // yet the selection still counts as handled and returns true.
            SnoozeState snoozeState = itemList.getSnoozeState();
            if (snoozeState != null) {
                ShortcutHelper.registerRealmListener(this, snoozeState);
            }
        } else if (itemId == R.id.feed_menu_snooze_refresh) {
            SnoozeState snoozeState2 = itemList.getSnoozeState();
            if (snoozeState2 != null) {
                ShortcutHelper.refreshRealmListener(this, snoozeState2);
            }
        } else if (itemId == R.id.feed_menu_schedule) {
            FragmentManager fragmentManager = getParentFragmentManager();
            SnoozeState snoozeState3 = itemList.getSnoozeState();
            if (snoozeState3 != null) {
                ShortcutHelper.showScheduleDialog(snoozeState3, fragmentManager, itemList.getId());
            }
        } else if (itemId == R.id.feed_menu_schedule_create) {
            FragmentManager fragmentManager2 = getParentFragmentManager();
            SnoozeState snoozeState4 = itemList.getSnoozeState();
            if (snoozeState4 != null) {
                ShortcutHelper.showCreateScheduleDialog(snoozeState4, fragmentManager2, itemList.getId());
            }
        } else if (itemId == R.id.feed_menu_snooze_cancel) {
            RequestSender requestSender = this.realmRemoteActionHandler;
            if (requestSender == null) {
                Intrinsics.throwUninitializedPropertyAccessException("realmRemoteActionHandler");
                throw null;
            }
            SnoozeState snoozeState5 = itemList.getSnoozeState();
            if (snoozeState5 != null) {
                ShortcutHelper.sendRealmAction(snoozeState5, requestSender);
            }
        } else if (itemId == R.id.feed_menu_switch_from_schedule) {
            // Only the first feed in the schedule link's results is used; a missing link or empty
            // results leave feed null and the branch does nothing.
            ScheduleLink scheduleLink = itemList.getScheduleLink();
            if (scheduleLink != null) {
                RealmResults linkedFeeds = scheduleLink.getFeeds();
                if (linkedFeeds != null) {
                    feed = (ItemList) StringResources.firstOrNull(linkedFeeds);
                }
            }
            if (feed != null) {
                BaseFeedViewModel viewModel = getFeedViewModel();
                SwitchFunction switchFunction = viewModel.primaryTab;
                if (switchFunction != null) {
                    switchFunction.invoke(feed, -1L);
                }
            }
        } else if (itemId == R.id.feed_menu_read_on_scroll_enable) {
            // The three read-on-scroll items pass 1, 0 and 2; onPrepareOptionsMenu treats any
            // value above 0 as on.
            StringResources.setReadOnScroll(itemList, context, 1);
        } else if (itemId == R.id.feed_menu_read_on_scroll_disable) {
            StringResources.setReadOnScroll(itemList, context, 0);
        } else if (itemId == R.id.feed_menu_read_on_scroll_default) {
            StringResources.setReadOnScroll(itemList, context, 2);
        } else if (itemId == R.id.feed_menu_sorting) {
            BaseFeedViewModel feedViewModel = getFeedViewModel();
            // This is the callback installed in onViewCreated; it receives the view model's
            // current value after the same two checks, or null if they fail.
            TabOpenFunction openFeedEditor = (TabOpenFunction) feedViewModel.firstDialog;
            if (openFeedEditor != null) {
                RealmObject value = (RealmObject) feedViewModel.results.current;
                openFeedEditor.invoke((ItemList) (value != null && value.b() && RealmObject.y(value) ? value : feed));
            }
        } else if (itemId == R.id.feed_menu_mute) {
            BaseFeedViewModel feedViewModel2 = getFeedViewModel();
            RealmObject value2 = (RealmObject) feedViewModel2.results.current;
            // Re-reads the current value instead of reusing itemList; a feed without an app group
            // yields a null set and takes the direct path below.
            ItemList itemList2 = (ItemList) (value2 == null || !value2.b() || !RealmObject.y(value2) ? null : value2);
            AppGroup appGroup;
            HashSet packageNames;
            if (itemList2 != null && (appGroup = itemList2.getAppGroup()) != null) {
                packageNames = NotificationUtils.getIdSet(appGroup);
            } else {
                packageNames = null;
            }
            SavedStateHandle savedState = feedViewModel2.savedStateHandle;
            // More than three filtered apps ask for confirmation first.
            if (packageNames != null && 3 < packageNames.size()) {
                TabOpenFunction showAllConfirmation = (TabOpenFunction) feedViewModel2.secondDialog;
                if (showAllConfirmation != null) {
                    showAllConfirmation.invoke(ShortcutHelper.getKeyLong(savedState));
                }
            } else {
                // Worked case: a set of 3 ids, or no set, skips confirmation and starts the
                // service at once with IdSetState(1, null) and the id read from the saved state; a
                // set of 4 goes to the confirmation callback instead.
                IdSetState idSetState = new IdSetState(1, null);
                long feedId = ShortcutHelper.getKeyLong(savedState);
                NapApp app = feedViewModel2.app;
                app.startService(StringResources.createFeedMessageIntent(app, feedId, idSetState));
            }
        } else if (itemId == R.id.feed_menu_unmute) {
            // Unmute and unmute all differ only in the value they publish, 1 versus 0.
            getFeedViewModel().publishSelection(1);
        } else if (itemId == R.id.feed_menu_unmute_all) {
            getFeedViewModel().publishSelection(0);
        } else if (itemId == R.id.feed_menu_shortcut) {
            // Needs a non-null handler that reports support; otherwise the item does nothing but
            // still returns true.
            ShortcutPinner shortcutHandler = this.shortcutHandler;
            if (shortcutHandler != null && shortcutHandler.supported) {
                long feedId = itemList.getId();
                NapApp app = shortcutHandler.app;
                ShortcutInfo shortcutRequest;
                // The feed with id 1 gets a fixed "all" shortcut that opens HomeActivity with its
                // own action; any other feed gets a shortcut built from its id, name and icon.
                if (feedId == 1L) {
                    String shortLabel = app.getString(2131886699);
                    String longLabel = app.getString(2131886698);
                    String disabledMessage = app.getString(2131886697);
                    Intent intent = new Intent(app, HomeActivity.class);
                    intent.setAction("io.leao.nap.action.shortcut.all");
                    shortcutRequest = StringResources.createShortcut(app, "all", 2131689474, shortLabel, longLabel,
                            disabledMessage, intent);
                } else {
                    shortcutRequest = StringResources.createFeedShortcut(app, itemList.getId(), itemList.getName(),
                            NotificationUtils.getIcon(itemList, app));
                }
                shortcutHandler.requestPin(shortcutRequest);
            }
        } else if (itemId == R.id.feed_menu_individual_settings) {
            FragmentManager fragmentManager3 = getParentFragmentManager();
            // Skipped when the manager is destroyed, because showing a dialog there would fail;
            // the feed id reaches the dialog in its arguments under "4___key".
            if (!fragmentManager3.isDestroyed()) {
                long feedId = itemList.getId();
                DialogFragment settingsDialog = new FeedSettingFragment();
                AppUtilsKt.getOrCreateArguments(settingsDialog).putLong("4___key", feedId);
                settingsDialog.show(fragmentManager3, "u3.b");
            }
        } else if (itemId == R.id.feed_menu_details) {
            SnoozeState snoozeState6 = itemList.getSnoozeState();
            if (snoozeState6 != null) {
                ShortcutHelper.showDetailsDialog(snoozeState6, getParentFragmentManager());
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        // With no valid current feed, every item keeps the visibility it already had.
        RealmObject value = (RealmObject) getFeedViewModel().results.current;
        ItemList itemList = (ItemList) (value == null || !value.b() || !RealmObject.y(value) ? null : value);
        if (itemList == null) {
            return;
        }
        MenuItem menuItemFindItem = menu.findItem(R.id.feed_menu_mark_filtered_as_read);
        MenuItem menuItemFindItem2 = menu.findItem(R.id.feed_menu_mark_all_as_read);
        MenuItem menuItemFindItem3 = menu.findItem(R.id.feed_menu_snooze);
        MenuItem menuItemFindItem4 = menu.findItem(R.id.feed_menu_snooze_refresh);
        MenuItem menuItemFindItem5 = menu.findItem(R.id.feed_menu_schedule);
        MenuItem menuItemFindItem6 = menu.findItem(R.id.feed_menu_schedule_create);
        MenuItem menuItemFindItem7 = menu.findItem(R.id.feed_menu_snooze_cancel);
        MenuItem menuItemFindItem8 = menu.findItem(R.id.feed_menu_switch_from_schedule);
        MenuItem menuItemFindItem9 = menu.findItem(R.id.feed_menu_read_on_scroll_enable);
        MenuItem menuItemFindItem10 = menu.findItem(R.id.feed_menu_read_on_scroll_disable);
        MenuItem menuItemFindItem11 = menu.findItem(R.id.feed_menu_read_on_scroll_default);
        MenuItem menuItemFindItem12 = menu.findItem(R.id.feed_menu_sorting);
        MenuItem menuItemFindItem13 = menu.findItem(R.id.feed_menu_sorting_reset);
        MenuItem menuItemFindItem16 = menu.findItem(R.id.feed_menu_shortcut);
        MenuItem menuItemFindItem17 = menu.findItem(R.id.feed_menu_individual_settings);
        MenuItem menuItemFindItem18 = menu.findItem(R.id.feed_menu_details);
        // Non-custom feeds never offer the read-on-scroll, sorting or shortcut items.
        if (!itemList.isCustom()) {
            menuItemFindItem9.setVisible(false);
            menuItemFindItem10.setVisible(false);
            menuItemFindItem11.setVisible(false);
            menuItemFindItem12.setVisible(false);
            menuItemFindItem13.setVisible(false);
            menuItemFindItem16.setVisible(false);
        } else {
            // Enable and disable exclude each other: a value of 0 shows enable and any positive
            // value shows disable; reset-to-default shows unless the feed already uses the
            // default.
            boolean readOnScroll = itemList.getReadOnScroll() > 0;
            boolean sortable = itemList.isSortable();
            menuItemFindItem9.setVisible(!readOnScroll);
            menuItemFindItem10.setVisible(readOnScroll);
            menuItemFindItem11.setVisible(!itemList.isReadOnScrollDefault());
            menuItemFindItem12.setVisible(sortable);
            menuItemFindItem13.setVisible(sortable);
            ShortcutPinner shortcutHandler = this.shortcutHandler;
            menuItemFindItem16.setVisible(shortcutHandler != null ? shortcutHandler.supported : false);
        }
        // Entered for any custom feed, or for another feed that has unread items and can be
        // marked. At most one mark-read item shows: filtered when items are unread and
        // isUnfiltered is false, all when items are unread and isUnfiltered is true; with nothing
        // unread, both hide.
        if (itemList.isCustom() || itemList.hasUnread() && itemList.isMarkable()) {
            boolean boolValue2 = itemList.hasUnread();
            boolean boolValue3 = NotificationUtils.isUnfiltered(itemList);
            menuItemFindItem.setVisible(boolValue2 && !boolValue3);
            menuItemFindItem2.setVisible(boolValue2 && boolValue3);
            ScheduleLink scheduleLink = itemList.getScheduleLink();
            RealmResults linkedFeeds;
            ItemList linkedFeed;
            if (scheduleLink != null && (linkedFeeds = scheduleLink.getFeeds()) != null) {
                linkedFeed = (ItemList) StringResources.firstOrNull(linkedFeeds);
            } else {
                linkedFeed = null;
            }
            menuItemFindItem8.setVisible(linkedFeed != null);
        } else {
            menuItemFindItem.setVisible(false);
            menuItemFindItem2.setVisible(false);
            menuItemFindItem8.setVisible(false);
        }
        // Example: a feed that has details, is not sortable and has unread items gives false; the
        // same feed with nothing unread gives true. Depending on filterState below, this flag
        // drives either the details item or the individual-settings item.
        boolean showDetails = itemList.hasDetails() && (itemList.isSortable() || !itemList.hasUnread());
        ScrollRange feedFilterShowMode = this.filterState;
        // Snooze and snooze-refresh swap on enabled, and schedule and schedule-create swap on
        // reversed, so exactly one item of each pair shows.
        if (feedFilterShowMode != null) {
            boolean enabled = feedFilterShowMode.enabled;
            menuItemFindItem3.setVisible(!enabled);
            menuItemFindItem4.setVisible(enabled);
            boolean reversed = feedFilterShowMode.reversed;
            menuItemFindItem5.setVisible(!reversed);
            menuItemFindItem6.setVisible(reversed);
            menuItemFindItem7.setVisible(true);
            menuItemFindItem17.setVisible(false);
            menuItemFindItem18.setVisible(showDetails);
            return;
        }
        // Without filterState, every snooze and schedule item hides and showDetails goes to the
        // individual-settings item instead.
        menuItemFindItem3.setVisible(false);
        menuItemFindItem4.setVisible(false);
        menuItemFindItem5.setVisible(false);
        menuItemFindItem6.setVisible(false);
        menuItemFindItem7.setVisible(false);
        menuItemFindItem17.setVisible(showDetails);
        menuItemFindItem18.setVisible(false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Each callback binds a HomeController method of the home coordinator by name and
        // signature; onOptionsItemSelected calls firstDialog for sorting and secondDialog for the
        // mute confirmation. All three are reassigned every time a view is created.
        getFeedViewModel().firstDialog = new TabOpenFunction(1, getHomeCoordinator(), HomeController.class, "openFeedEditor",
                "openFeedEditor(Lio/leao/nap/realm/Feed;)V", 0, 3);
        getFeedViewModel().secondDialog = new TabOpenFunction(1, getHomeCoordinator(), HomeController.class,
                "openFeedFilterShowAllConfirmation", "openFeedFilterShowAllConfirmation(J)V", 0, 4);
        getFeedViewModel().resultSet = new TabOpenCallback(3, getHomeCoordinator(), HomeController.class,
                "openFeedFilterNapplicationPicker", "openFeedFilterNapplicationPicker(JILjava/util/Set;)V", 0, 1);
        // Two collectors are launched, one on the feed state flow and one on its listener flow,
        // both tied to this fragment's view scope.
        Flow feedFlow = getFeedViewModel().results.updates;
        // A new refresher and sync object are made for each view; the view lifecycle scope cancels
        // their collection when the view is destroyed, so a recreated view does not collect twice.
        FeedRefresher feedRefresher = new FeedRefresher(this, null);
        AppUtilsKt.launchCollecting(new ComponentHelper(feedFlow, feedRefresher), androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()));
        Flow listenerFlow = ((RealmListenerBase) getFeedViewModel().results.delegate).updates;
        ItemStateSync itemStateSync = new ItemStateSync(this, null);
        AppUtilsKt.launchCollecting(new ComponentHelper(listenerFlow, itemStateSync), androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()));
    }

    /**
     * Casts the base view model on every call; all the menu code reaches the feed state through
     * this method.
     */
    public BaseFeedViewModel getFeedViewModel() { return (BaseFeedViewModel) getViewModel(); }
}
