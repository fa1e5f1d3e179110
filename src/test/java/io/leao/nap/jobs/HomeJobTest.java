package io.leao.nap.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationListenerService;
import org.robolectric.shadows.ShadowSystemClock;

import app.di.SingletonComponentImpl;
import app.episodes.Notification2;
import app.episodes.SnoozeState;
import app.home2.ItemListFragment;
import app.settings.HomeSettings;
import app.time.SnoozeTime;
import swipe.DateFormatStyle;
import app.holder.AbstractSwipeHolder;
import app.holder.SbnaItemHolder;
import app.ui2.ItemDetailSheet;
import app.ui2.NapSheetFragment;
import app.ui2.SecondarySettingsFragment;
import app.ui2.SnoozeDialogFragment2;
import io.realm.Realm;

import app.home2.FeedFragment;
import app.home2.FeedFragment2;
import app.home2.FeedSearchFragment;
import app.home2.ItemListFragment2;
import io.leao.nap.NapApp;
import io.leao.nap.R;
import io.leao.nap.activity.HomeActivity;
import io.leao.nap.activity.SupportActivity;
import io.leao.nap.service.main.snooze.SnoozeForegroundIntentService;
import io.leao.nap.service.nls.listener.NotificationListener;
import io.leao.nap.swipe.SwipeLayout;

/** The home screen: with access granted it shows its tabs, the start tab's feed lists the captured notifications
 * of two apps, a tap on a group opens that app's item tab, labelled with the count of its notifications (Back
 * returns), the group's sheet counts its notifications,
 * the sample row opens the support screen, the item tab of one app opens and lists that app's, starring it offers
 * star off and lists it in the saved tab, a notification sheet's row 3 asks to remove it, its share
 * starts an ACTION_SEND chooser, a notification's sheet (a one-notification group's long press opens it too) and the menu remove (the system cancels),
 * a star swipe on the all feed lists a group in the saved tab, a tap on a tab shows that one, a tap on the search
 * box opens the search screen, and a search finds a word of one notification and, for a word that none holds,
 * nothing and shows the empty state; in home display mode 3, Back keeps the tab and leaves the home screen; the item
 * tab, snoozed, offers the snooze's dialog; a notification starred on its sheet stays in the saved tab once its
 * snooze is cancelled or returns at its alarm, and star off drops it; Back with no tab before the shown one leaves the
 * home screen, and after a tab chosen in the strip shows the tab before. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeJobTest.CancellingListenerShadow.class)
public class HomeJobTest {

    /** The system's part: a listener's request to cancel notifications removes them from the active ones. */
    @Implements(NotificationListenerService.class)
    public static class CancellingListenerShadow extends ShadowNotificationListenerService {
        @Implementation
        protected void cancelNotifications(String[] keys) {
            for (String key : keys) {
                cancelNotification(key);
            }
        }
    }

    @Test
    public void homeListsTwoAppsOpensAnItemTabStarsAndRemovesItAndOpensSearch() {
        NapApp app = (NapApp) RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers (androidx.startup's, which starts the process lifecycle)
        // before the app runs; Robolectric creates them only on demand.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        shadowOf(app.getSystemService(NotificationManager.class))
                .setNotificationListenerAccessGranted(new ComponentName(app, NotificationListener.class), true);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        HomeActivity home = controller.get();
        // The system binds the listener; two apps post notifications.
        NotificationListener listener = Robolectric.buildService(NotificationListener.class,
                new Intent(NotificationListenerService.SERVICE_INTERFACE)).create().bind().get();
        listener.onListenerConnected();
        settle();
        // The mail app posts first, so that the chat app's row is the newest, which a next chat notification joins.
        String mail = post(listener, "com.example.mail", 1, "Boss", "Weekly report ready");
        String lunch = post(listener, "com.example.chat", 1, "Anna", "Lunch at noon?");
        post(listener, "com.example.chat", 2, "Ben", "See you there");
        settle();

        // The tab strip lists the open tabs: the saved feed and the "all" feed, the start tab.
        ViewGroup strip = home.findViewById(android.R.id.tabhost);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) titles.add(text(strip.getChildAt(i)));
        assertEquals(List.of("Saved", "All"), titles);
        // Each tab's title gets the strip's width to show in, the strip not being narrowed to nothing by its sides.
        assertEquals(strip.getWidth(), tab(strip, "All").getWidth());
        Fragment homeFragment = home.getSupportFragmentManager().findFragmentByTag("y3.u");
        assertNotNull(homeFragment);
        assertTrue("the start tab shows the all feed", shown(homeFragment) instanceof FeedFragment);
        assertEquals("the all feed's id", 1L, shown(homeFragment).requireArguments().getLong("4___key"));
        FeedFragment allFeed = (FeedFragment) shown(homeFragment);
        // With "Back on the home screen" at 'Previous tab' (choice 0) and no tab before the shown one, Back leaves the
        // home screen and the all feed stays shown.
        home.onBackPressed();
        settle();
        assertTrue(home.isFinishing());
        assertTrue(shown(homeFragment) == allFeed);
        shadowOf(home).resetIsFinishing();
        String all = listTexts(shown(homeFragment));
        for (String text : new String[]{"com.example.chat", "Lunch at noon?", "See you there", "com.example.mail", "Weekly report ready"}) {
            assertTrue(text + " in " + all, all.contains(text));
        }

        // A tap on the chat app's group opens its item tab, labelled in the strip with the count of the group's
        // notifications; a third arrives, and the tab, with its label, lists the three; Back returns to the all feed.
        ((AbstractSwipeHolder) holder(allFeed, "Lunch at noon?")).getItemLayout().performClick();
        settle();
        assertTrue(shown(homeFragment) instanceof ItemListFragment);
        tab(strip, "2 notifications");
        String cake = post(listener, "com.example.chat", 3, "Cleo", "Bring the cake");
        settle();
        tab(strip, "3 notifications");
        String tapped = listTexts(shown(homeFragment));
        assertTrue(tapped, tapped.contains("Bring the cake") && tapped.contains("See you there") && !tapped.contains("Weekly"));
        assertEquals(3, ((RecyclerView) shown(homeFragment).requireView().findViewById(android.R.id.list)).getAdapter().getItemCount());
        home.onBackPressed();
        settle();
        assertTrue(shown(homeFragment) == allFeed);
        // The group's sheet (its long press) counts the group's notifications.
        ((AbstractSwipeHolder) holder(allFeed, "Lunch at noon?")).getItemLayout().performLongClick();
        settle();
        DialogFragment groupSheet = (DialogFragment) homeFragment.getChildFragmentManager().findFragmentByTag(ItemDetailSheet.TAG);
        StringBuilder sheetTexts = new StringBuilder();
        texts(groupSheet.requireView(), sheetTexts);
        assertTrue(sheetTexts.toString(), sheetTexts.toString().contains("3 notifications"));
        groupSheet.dismiss();
        // The sample row that unpaid users' lists show now and then (its click is the adapter's onItemClicked)
        // opens the support screen.
        allFeed.getItemListAdapter().onItemClicked();
        assertEquals(SupportActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The chat app's item tab opens (the tap target of its notification: the group's id) and lists its own.
        Realm realm = Realm.getInstance(((SingletonComponentImpl) app.generatedComponent()).realmConfigurationProvider.get());
        long chat = realm.where(SnoozeState.class).equalTo("items.key", lunch).findFirst().getKey();
        realm.close();
        controller.newIntent(new Intent(app, HomeActivity.class).setAction("io.leao.nap.action.7").putExtra("11____key", chat));
        settle();
        assertTrue(shown(homeFragment) instanceof ItemListFragment);
        String item = listTexts(shown(homeFragment));
        assertTrue(item, item.contains("Bring the cake") && item.contains("See you there") && !item.contains("Weekly"));

        // Its menu's star lists it in the saved tab (checked below); its share starts a chooser for the texts of
        // its notifications.
        assertTrue(shadowOf(home).clickMenuItem(R.id.start_snooze));
        settle();
        assertTrue("starred, the menu offers star off", shadowOf(home).getOptionsMenu().findItem(R.id.stop_snooze).isVisible());
        assertTrue(shadowOf(home).clickMenuItem(R.id.snooze_printer));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).contains("Lunch at noon?"));

        // A long press on one notification opens its sheet, whose remove has the system cancel it and closes it.
        assertTrue(((SbnaItemHolder) holder(shown(homeFragment), "See you there")).getSbna().performLongClick());
        settle();
        // Its row 3 asks to remove that notification (the dialog that reads its id under "11___key").
        homeFragment.getChildFragmentManager().findFragmentByTag(NapSheetFragment.TAG).requireView()
                .findViewById(R.id.item_detail_action_3).performClick();
        settle();
        assertTrue(homeFragment.getChildFragmentManager().findFragmentByTag("u3.g") instanceof SecondarySettingsFragment);
        ((DialogFragment) homeFragment.getChildFragmentManager().findFragmentByTag("u3.g")).dismiss();
        settle();
        assertTrue(((SbnaItemHolder) holder(shown(homeFragment), "See you there")).getSbna().performLongClick());
        settle();
        clickInSheet(homeFragment, NapSheetFragment.TAG);
        assertEquals(List.of(mail, lunch, cake), activeKeys(listener));
        // The menu's remove has the system cancel the app's notifications.
        assertTrue(shadowOf(home).clickMenuItem(R.id.snooze_dump));
        settle();
        assertEquals(List.of(mail), activeKeys(listener));

        // On the all feed, the star swipe on the mail app's group lists it in the saved tab; a long press on the
        // group, which holds one notification, opens that notification's sheet, whose remove has the system cancel it.
        tab(strip, "All").performClick();
        settle();
        assertTrue(shown(homeFragment) == allFeed);
        ((AbstractSwipeHolder) holder(allFeed, "Weekly report ready")).setDirection(DateFormatStyle.MARK_READ);
        settle();
        StringBuilder mailRow = new StringBuilder();
        texts(row(allFeed, "Weekly report ready"), mailRow);
        assertTrue("the group's one notification is starred: " + mailRow, mailRow.toString().contains("All starred"));
        ((AbstractSwipeHolder) holder(allFeed, "Weekly report ready")).getItemLayout().performLongClick();
        settle();
        assertNull(homeFragment.getChildFragmentManager().findFragmentByTag(ItemDetailSheet.TAG));
        clickInSheet(homeFragment, NapSheetFragment.TAG);
        assertEquals(List.of(), activeKeys(listener));
        tab(strip, "Saved").performClick();
        settle();
        assertTrue(shown(homeFragment) instanceof ItemListFragment2);
        String saved = listTexts(shown(homeFragment));
        assertTrue(saved, saved.contains("Lunch at noon?") && saved.contains("Weekly report ready"));
        assertFalse(home.isFinishing());
        // All chosen in the strip, Back returns to Saved, the tab shown before.
        tab(strip, "All").performClick();
        settle();
        home.onBackPressed();
        settle();
        assertTrue(shown(homeFragment) instanceof ItemListFragment2);
        assertFalse(home.isFinishing());

        // A tap on the toolbar's search box opens the search screen over the tabs.
        ((ViewGroup) home.findViewById(R.id.header_toolbar)).getChildAt(0).performClick();
        settle();
        Fragment search = home.getSupportFragmentManager().findFragmentByTag("y3.q0");
        assertTrue(search instanceof FeedSearchFragment);
        assertTrue(search.isVisible());
        assertTrue(homeFragment.isHidden());
        // With the home display mode 3 (as the settings screen sets it), Back, once the search is closed, keeps
        // the shown tab and leaves the home screen.
        ((SingletonComponentImpl) app.generatedComponent()).providerHomeSettings.get().selectedIndex = 3;

        // A word of one notification's text finds it and not the others; a word that none holds finds none.
        String found = search("Lunch", (FeedSearchFragment) search);
        assertTrue(found, found.contains("Lunch at noon?") && !found.contains("See you there") && !found.contains("Weekly"));
        assertFalse("a search with a match hides the empty state", emptyShown(search));
        String none = search("holiday", (FeedSearchFragment) search);
        assertFalse(none, none.contains("Lunch") || none.contains("See you there") || none.contains("Weekly"));
        assertTrue("a search with no match shows the empty state", emptyShown(search));
        home.onBackPressed();
        settle();
        home.onBackPressed();
        settle();
        assertTrue(shown(homeFragment) instanceof ItemListFragment2);
        assertTrue(home.isFinishing());

        // The chat app's item tab, opened again, is snoozed for 30 minutes (as its snooze dialog sends it): its menu
        // offers the snooze's own dialog.
        controller.newIntent(new Intent(app, HomeActivity.class).setAction("io.leao.nap.action.7").putExtra("11____key", chat));
        settle();
        assertTrue(shown(homeFragment) instanceof ItemListFragment);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        Robolectric.buildService(SnoozeForegroundIntentService.class, new Intent(app, SnoozeForegroundIntentService.class)
                .setAction("io.leao.nap.action.11").putExtra("11____key", chat).putExtra("14____key", SnoozeTime.MINUTES_30.ordinal())
                .putExtra("13____key", SnoozeTime.MINUTES_30.resolve(System.currentTimeMillis())).putExtra("15____key", false)).create().startCommand(0, 1);
        settle();
        assertTrue("snoozed, the menu offers its dialog", shadowOf(home).getOptionsMenu().findItem(R.id.snooze_schedule_dialog).isVisible());

        // Swipes set to Snooze (right) and Cancel snooze (left), as the settings screen sets them: on the all feed, the
        // snoozed chat group's left swipe asks to cancel its snooze and Yes cancels it; the mail group, which has no
        // snooze, offers nothing on that side, nor does the chat group once its snooze is cancelled.
        HomeSettings swipes = ((SingletonComponentImpl) app.generatedComponent()).providerHomeSettings.get();
        swipes.startSwipeAction = DateFormatStyle.SNOOZE;
        swipes.endSwipeAction = DateFormatStyle.SNOOZE_ADD;
        tab(strip, "All").performClick();
        settle();
        assertEquals(DateFormatStyle.NONE, ((AbstractSwipeHolder) holder(allFeed, "Weekly report ready")).getSwipeLayout().getSwipeActionRight());
        SwipeLayout chatRow = ((AbstractSwipeHolder) holder(allFeed, "Lunch at noon?")).getSwipeLayout();
        assertEquals(DateFormatStyle.SNOOZE_ADD, chatRow.getSwipeActionRight());
        // The left swipe's fling opens the row's right side; the frames that draw it (Robolectric draws none) end it.
        SwipeLayout.animateTo(chatRow, 1, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        chatRow.computeScroll();
        chatRow.computeScroll();
        settle();
        DialogFragment cancel = (DialogFragment) homeFragment.getChildFragmentManager().findFragmentByTag("u3.K0");
        assertTrue(cancel instanceof SnoozeDialogFragment2);
        ((AlertDialog) cancel.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent unsnooze;
        do unsnooze = shadowOf(app).getNextStartedService(); while (!"io.leao.nap.action.10".equals(unsnooze.getAction()));
        Robolectric.buildService(SnoozeForegroundIntentService.class, unsnooze).create().startCommand(0, 1);
        settle();
        assertEquals(DateFormatStyle.NONE, ((AbstractSwipeHolder) holder(allFeed, "Lunch at noon?")).getSwipeLayout().getSwipeActionRight());
        savedTabKeepsStarredNotificationsWhoseSnoozeEnds(app, controller, listener);
    }

    /**
     * Run at the end of the flow above: a starred notification stays listed in the saved tab once its
     * snooze ends, cancelled (action 10) or at its alarm (action 13); star off drops it.
     */
    private static void savedTabKeepsStarredNotificationsWhoseSnoozeEnds(NapApp app, ActivityController<HomeActivity> controller,
            NotificationListener listener) {
        HomeActivity home = controller.get();
        String dinner = post(listener, "com.example.family", 1, "Mum", "Dinner at eight?");
        String invoice = post(listener, "com.example.bank", 1, "Bank", "Invoice paid");
        settle();
        ViewGroup strip = home.findViewById(android.R.id.tabhost);
        Fragment homeFragment = home.getSupportFragmentManager().findFragmentByTag("y3.u");
        // Each is starred on its sheet and snoozed for 30 minutes; the dinner one's snooze is cancelled.
        long dinnerId = sheetRow(controller, homeFragment, "Dinner at eight?", R.id.item_detail_action_1, dinner);
        long invoiceId = sheetRow(controller, homeFragment, "Invoice paid", R.id.item_detail_action_1, invoice);
        snooze(app, "io.leao.nap.action.11", dinnerId);
        snooze(app, "io.leao.nap.action.11", invoiceId);
        assertTrue(stored(dinner).getReminderGroup() != null && stored(invoice).getReminderGroup() != null);
        assertEquals("Dinner at eight?\nInvoice paid", savedTexts(homeFragment, strip));
        snooze(app, "io.leao.nap.action.10", dinnerId);
        // The invoice one's alarm fires at its end (its receiver starts action 13).
        AlarmManager am = app.getSystemService(AlarmManager.class);
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        for (int i = 0; i < 20 && shadowOf(am).peekNextScheduledAlarm() != null; i++) {
            shadowOf(am).fireAlarm(shadowOf(am).peekNextScheduledAlarm());
            settle();
            for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
                if (next.getComponent().getClassName().equals(SnoozeForegroundIntentService.class.getName())) {
                    Robolectric.buildService(SnoozeForegroundIntentService.class, next).create().startCommand(0, 1);
                    settle();
                }
            }
        }
        assertTrue("both snoozes ended", stored(dinner).getReminderGroup() == null && stored(invoice).getReminderGroup() == null);
        assertEquals("Dinner at eight?\nInvoice paid", savedTexts(homeFragment, strip));
        // Star off on the dinner one's sheet drops it from the saved tab.
        sheetRow(controller, homeFragment, "Dinner at eight?", R.id.item_detail_action_2, dinner);
        assertEquals("Invoice paid", savedTexts(homeFragment, strip));
    }

    /** The app's item tab opens (as its notification's tap target); the notification's sheet (its long press) runs
     * its row; the notification's id. */
    private static long sheetRow(ActivityController<HomeActivity> controller, Fragment homeFragment, String text, int row, String key) {
        Realm realm = Realm.getInstance(((SingletonComponentImpl) ((NapApp) RuntimeEnvironment.getApplication())
                .generatedComponent()).realmConfigurationProvider.get());
        long group = realm.where(SnoozeState.class).equalTo("items.key", key).findFirst().getKey();
        realm.close();
        controller.newIntent(new Intent(controller.get(), HomeActivity.class).setAction("io.leao.nap.action.7").putExtra("11____key", group));
        settle();
        assertTrue(((SbnaItemHolder) holder(shown(homeFragment), text)).getSbna().performLongClick());
        settle();
        DialogFragment sheet = (DialogFragment) homeFragment.getChildFragmentManager().findFragmentByTag(NapSheetFragment.TAG);
        assertTrue(sheet.requireView().findViewById(row).performClick());
        settle();
        sheet.dismiss();
        settle();
        return stored(key).getNotificationId();
    }

    /** The stored notification with that key. */
    private static Notification2 stored(String key) {
        Realm realm = Realm.getInstance(((SingletonComponentImpl) ((NapApp) RuntimeEnvironment.getApplication())
                .generatedComponent()).realmConfigurationProvider.get());
        Notification2 notification = realm.where(Notification2.class).equalTo("key", key).findFirst();
        realm.close();
        return notification;
    }

    /** The snooze service's action for one notification, as the snooze dialog sends it (30 minutes). */
    private static void snooze(NapApp app, String action, long id) {
        Robolectric.buildService(SnoozeForegroundIntentService.class, new Intent(app, SnoozeForegroundIntentService.class)
                .setAction(action).putExtra("10____key", id).putExtra("14____key", SnoozeTime.MINUTES_30.ordinal())
                .putExtra("13____key", SnoozeTime.MINUTES_30.resolve(System.currentTimeMillis())).putExtra("15____key", false))
                .create().startCommand(0, 1);
        settle();
    }

    /** The texts of the two notifications above that the saved tab lists, sorted, one a line. */
    private static String savedTexts(Fragment homeFragment, ViewGroup strip) {
        tab(strip, "Saved").performClick();
        settle();
        List<String> texts = new ArrayList<>();
        for (String text : listTexts(shown(homeFragment)).split("\n")) {
            if (text.equals("Dinner at eight?") || text.equals("Invoice paid")) texts.add(text);
        }
        texts.sort(null);
        return String.join("\n", texts);
    }

    /** Types the words into the search box and presses its search key; the texts that the result list shows. */
    private static String search(String words, FeedSearchFragment search) {
        search.getSearchEdit().setText(words);
        search.getSearchEdit().onEditorAction(3);
        settle();
        StringBuilder texts = new StringBuilder();
        for (Fragment results : search.getChildFragmentManager().getFragments()) {
            texts.append(listTexts(results));
        }
        return texts.toString();
    }

    /** Whether the search's result feed shows its empty view. */
    private static boolean emptyShown(Fragment search) {
        for (Fragment results : search.getChildFragmentManager().getFragments()) {
            if (results instanceof FeedFragment2 && ((FeedFragment2) results).getEmptyView().isShown()) return true;
        }
        return false;
    }

    /** Clicks the remove control of the sheet that the tabs' manager shows; the sheet goes. */
    private static void clickInSheet(Fragment homeFragment, String tag) {
        Fragment sheet = homeFragment.getChildFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag, sheet);
        assertTrue(sheet.requireView().findViewById(R.id.item_detail_action_4).performClick());
        settle();
        assertTrue(homeFragment.getChildFragmentManager().findFragmentByTag(tag) == null);
    }

    /** The keys of the notifications that the system holds active. */
    private static List<String> activeKeys(NotificationListener listener) {
        List<String> keys = new ArrayList<>();
        for (StatusBarNotification sbn : listener.getActiveNotifications()) keys.add(sbn.getKey());
        return keys;
    }

    /** The tab strip's tab with that title; the strip is paged through, as a user swipes it, until the tab shows. */
    private static View tab(ViewGroup strip, String title) {
        RecyclerView pages = (RecyclerView) strip;
        for (int page = 0; page <= pages.getAdapter().getItemCount(); page++) {
            for (int i = 0; i < strip.getChildCount(); i++) {
                if (title.equals(text(strip.getChildAt(i)))) return strip.getChildAt(i);
            }
            pages.scrollToPosition(Math.min(page, pages.getAdapter().getItemCount() - 1));
            settle();
        }
        throw new AssertionError(title);
    }

    /** The row of a tab's list that shows the text. */
    private static View row(Fragment tab, String text) {
        RecyclerView list = tab.requireView().findViewById(android.R.id.list);
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder texts = new StringBuilder();
            texts(list.getChildAt(i), texts);
            if (texts.toString().contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError(text);
    }

    private static RecyclerView.ViewHolder holder(Fragment tab, String text) {
        RecyclerView list = tab.requireView().findViewById(android.R.id.list);
        return list.getChildViewHolder(row(tab, text));
    }

    /** The one tab fragment that is not hidden. */
    private static Fragment shown(Fragment homeFragment) {
        Fragment shown = null;
        for (Fragment f : homeFragment.getChildFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                assertTrue("one tab shows at a time", shown == null);
                shown = f;
            }
        }
        assertNotNull(shown);
        return shown;
    }

    /** The texts of the rows that a tab's list shows. */
    private static String listTexts(Fragment tab) {
        RecyclerView list = tab.requireView().findViewById(android.R.id.list);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts(list.getChildAt(i), texts);
        }
        return texts.toString();
    }

    private static void texts(View view, StringBuilder texts) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The system's part: the notification is active, and the listener is told that it was posted. */
    private static String post(NotificationListener listener, String pkg, int id, String title, String text) {
        return SystemNotifications.post(listener, pkg, id, title, text).getKey();
    }

    /** The first non-empty text of a visible view in the tree. */
    private static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) return ((TextView) view).getText().toString();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (text != null) return text;
            }
        }
        return null;
    }

    /** Lets the main looper run while the app's background threads (the realm's opening) finish. */
    private static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
