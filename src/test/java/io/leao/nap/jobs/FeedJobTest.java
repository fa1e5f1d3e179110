package io.leao.nap.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowShortcutManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.episodes.ItemList;
import io.leao.nap.NapApp;
import io.leao.nap.R;
import io.leao.nap.activity.HomeActivity;
import io.leao.nap.fragment.regular.FeedMenuFragment;
import io.leao.nap.fragment.regular.NavigationFeedListFragment;
import io.leao.nap.service.main.feed.FeedMessageService;
import io.leao.nap.service.main.nap.NapMessageService;
import io.leao.nap.service.nls.listener.NotificationListener;
import io.leao.nap.view.IconDoubleLineButtonLayout;
import io.leao.nap.view.feed.FeedChipTextView;

/** Feeds: created from the drawer with a category chip and app filters, stored by FeedMessageService, listed, opened
 * (each lists only its apps' captured notifications), marked read, published as the launcher's dynamic shortcut, pinned,
 * edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobTest {

    @Test
    public void feedIsCreatedPinnedEditedAndDeleted() throws Exception {
        NapApp app = (NapApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        shadowOf(app.getSystemService(NotificationManager.class))
                .setNotificationListenerAccessGranted(new ComponentName(app, NotificationListener.class), true);
        // Android creates the manifest's content providers as the process starts: androidx.startup's
        // gives the app its process lifecycle.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "io.leao.nap.androidx-startup");
        install(app, "com.example.alpha", "Alpha");
        install(app, "com.example.beta", "Beta");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        idle();

        // Create: the drawer opens the editor; saving sends action 27 to FeedMessageService.
        home.findViewById(R.id.drawer_item_primary).performClick();
        idle();
        // A category chip (ClickHandler case 9) names the feed after it and gives it the chip's category.
        DialogFragment editor = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("u3.s");
        FeedChipTextView chip = (FeedChipTextView) ((ViewGroup) editor.getDialog().findViewById(R.id.feedChips)).getChildAt(1);
        chip.performClick();
        idle();
        assertEquals(chip.getText().toString(), ((EditText) editor.getDialog().findViewById(R.id.nameEditText)).getText().toString());
        // Filter: "only these apps" opens the app picker, which lists the installed apps; the user picks one.
        assertTrue("the picker lists the installed apps", pick(home, 0, "Alpha").get(0).containsAll(List.of("Alpha", "Beta")));
        save(app, home, "Work");
        // A second feed takes only the other app, and is saved with an empty name; the editor's hint names it by the
        // number it will get.
        home.findViewById(R.id.drawer_item_primary).performClick();
        idle();
        editor = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("u3.s");
        String hint = String.valueOf(((EditText) editor.getDialog().findViewById(R.id.nameEditText)).getHint());
        pick(home, 0, "Beta");
        save(app, home, "");
        NavigationFeedListFragment list = find(home.getSupportFragmentManager(), NavigationFeedListFragment.class);
        assertTrue("the drawer lists the new feed", texts(list.getView()).contains("Work"));
        // The line under a feed tells its tab (ItemList.getState): All's is the start tab, a new feed's is kept open.
        assertEquals("Start tab", ((IconDoubleLineButtonLayout) view(list.getView(), "All").getParent()).getText1TextView().getText().toString());
        assertEquals("Kept open as a tab", ((IconDoubleLineButtonLayout) view(list.getView(), "Work").getParent()).getText1TextView().getText().toString());
        // Each feed's app filter is stored: only the one app picked for it.
        ItemList work = feedWith(app, "com.example.alpha"), unnamed = feedWith(app, "com.example.beta");
        assertEquals("Work", work.getTitle());
        assertEquals(Integer.valueOf(chip.getFeedChip().tab.categoryId), work.getPriority());
        assertEquals(0, work.getAppGroup().getAppCount());
        assertEquals(1, work.getAppGroup().getApplications().size());
        assertEquals(1, unnamed.getAppGroup().getApplications().size());
        // A blank name is stored as no title; the drawer names the feed by its number.
        assertNull(unnamed.getTitle());
        assertTrue(texts(list.getView()).contains("Feed " + unnamed.getItemId()));
        assertEquals("Feed " + unnamed.getItemId(), hint);

        // Both apps post; each feed, opened from the drawer, lists only its own app's notification.
        NotificationListener listener = Robolectric.buildService(NotificationListener.class,
                new Intent(NotificationListenerService.SERVICE_INTERFACE)).create().bind().get();
        listener.onListenerConnected();
        settle();
        post(listener, "com.example.alpha", "Alpha news");
        post(listener, "com.example.beta", "Beta news");
        settle();
        click(view(list.getView(), "Feed " + unnamed.getItemId()));
        settle();
        String shown = listTexts(shownFeed(home.getSupportFragmentManager(), null));
        assertTrue(shown, shown.contains("Beta news") && !shown.contains("Alpha news"));
        click(view(list.getView(), "Work"));
        settle();
        FeedMenuFragment menu = shownFeed(home.getSupportFragmentManager(), "Work");
        assertNotNull("the feed's tab shows", menu);
        shown = listTexts(menu);
        assertTrue(shown, shown.contains("Alpha news") && !shown.contains("Beta news"));
        // Leaving the home screen publishes the shown feed's dynamic shortcut to the launcher.
        controller.pause();
        assertEquals("feed#" + work.getItemId(), app.getSystemService(ShortcutManager.class).getDynamicShortcuts().get(0).getId());
        controller.resume();
        idle();

        // Mark read (the menu's name for FeedMessageService action 1, the feed's nap switch that the drawer's feed
        // button sends too): asked first; with "don't ask again" ticked (2_key), the next mark starts at once.
        assertTrue(menu.onOptionsItemSelected(new RoboMenuItem(R.id.feed_menu_mark_filtered_as_read)));
        idle();
        DialogFragment ask = (DialogFragment) menu.getParentFragmentManager().findFragmentByTag("u3.c");
        ask.getDialog().findViewById(android.R.id.checkbox).performClick();
        ((AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent read = nextService(app, "io.leao.nap.action.1");
        assertEquals(work.getId(), read.getLongExtra("1____key", -1));
        assertTrue(read.getBooleanExtra("8____key", false));
        runService(read);
        // Action 1 with "8____key" true gives the feed its nap session (the drawer button's on state).
        assertNotNull("the feed naps", feedWith(app, "com.example.alpha").getTarget());
        assertFalse(app.getSharedPreferences("io.leao.nap:main_preferences", 0).getBoolean("2_key", true));
        assertTrue(menu.onOptionsItemSelected(new RoboMenuItem(R.id.feed_menu_mark_filtered_as_read)));
        idle();
        assertNotNull("no second confirmation", nextService(app, "io.leao.nap.action.1"));
        // Mark as read on scroll: turned off, stored with the feed.
        assertTrue(menu.onOptionsItemSelected(new RoboMenuItem(R.id.feed_menu_read_on_scroll_disable)));
        idle();
        runService(nextService(app, "io.leao.nap.action.2"));
        assertEquals(0, feedWith(app, "com.example.alpha").getReadOnScroll());

        // Pin it, then open it from its shortcut while another feed shows.
        assertTrue(menu.onOptionsItemSelected(new RoboMenuItem(R.id.feed_menu_shortcut)));
        idle();
        ShortcutInfo pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
        assertEquals("feed#" + ((ItemList) menu.getFeedViewModel().results.current).getItemId(), pinned.getId());
        click(view(list.getView(), "All"));
        assertNull(shownFeed(home.getSupportFragmentManager(), "Work"));
        // "Mark all as read" on the unfiltered feed gives it its nap session, as the confirmed mark does.
        FeedMenuFragment all = shownFeed(home.getSupportFragmentManager(), null);
        assertTrue(all.onOptionsItemSelected(new RoboMenuItem(R.id.feed_menu_mark_all_as_read)));
        idle();
        runService(nextService(app, "io.leao.nap.action.1"));
        assertNotNull("the feed naps", ((ItemList) all.getFeedViewModel().results.current).getTarget());
        controller.newIntent(pinned.getIntent());
        idle();
        assertNotNull("the shortcut opens the feed", shownFeed(home.getSupportFragmentManager(), "Work"));

        // Edit: the menu opens the editor on the feed; its picker opens on the chosen app, ticked, and its installed
        // tab lists both apps; a second one is added; saving renames it.
        assertTrue(menu.onOptionsItemSelected(new RoboMenuItem(R.id.feed_menu_sorting)));
        idle();
        List<List<String>> tabs = pick(home, R.id.choice_2, "Beta");
        assertTrue("the chosen apps", tabs.get(0).contains("Alpha*") && !tabs.get(0).contains("Beta"));
        assertTrue("the installed apps", tabs.get(1).containsAll(List.of("Alpha*", "Beta")));
        save(app, home, "Office");
        assertEquals(2, feedWith(app, "com.example.alpha").getAppGroup().getApplications().size());
        assertTrue("the drawer lists the renamed feed", texts(list.getView()).contains("Office"));

        // The nap notification counts the feeds' naps; its second button (NapMessageService action 4) lets them end:
        // a feed's nap has no scheduler, so each feed stops napping, and takes new notifications again.
        settle();
        android.app.Notification nap = napNotification(app);
        assertEquals("Let 2 naps end", nap.actions[1].title.toString());
        nap.actions[1].actionIntent.send();
        NapMessageService naps = Robolectric.buildService(NapMessageService.class, nextService(app, "io.leao.nap.action.4")).create().startCommand(0, 1).get();
        shadowOf(naps.workerThread.getLooper()).idle();
        settle();
        assertNull("the feed's nap ends", ((ItemList) all.getFeedViewModel().results.current).getTarget());
        assertNull(feedWith(app, "com.example.alpha").getTarget());
        SystemNotifications.post(listener, "com.example.alpha", 2, "com.example.alpha", "Alpha later");
        settle();
        assertTrue(listTexts(menu), listTexts(menu).contains("Alpha later"));

        // Delete: the feed's settings dialog sends action 3.
        assertTrue(menu.onOptionsItemSelected(new RoboMenuItem(R.id.feed_menu_individual_settings)));
        idle();
        DialogFragment confirm = (DialogFragment) menu.getParentFragmentManager().findFragmentByTag("u3.b");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        runService(nextService(app, "io.leao.nap.action.3"));
        assertFalse("the drawer no longer lists the feed", texts(list.getView()).contains("Office"));
        // The launcher (Robolectric's shortcut manager) keeps the disabled pinned shortcuts apart.
        Map<String, ?> disabled = ReflectionHelpers.getStaticField(ShadowShortcutManager.class, "disabledPinnedShortcuts");
        assertTrue("its pinned shortcut is disabled", disabled.containsKey(pinned.getId()));
        assertTrue("its dynamic shortcut is gone", app.getSystemService(ShortcutManager.class).getDynamicShortcuts().isEmpty());
    }

    /**
     * In the open feed editor, filters "only these apps", shows the picker's tab with this id (0: the one it opens on) and
     * picks the app with this label; returns the texts that each tab shown showed, a ticked app's with "*".
     */
    private static List<List<String>> pick(HomeActivity home, int tab, String label) {
        DialogFragment editor = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("u3.s");
        ((android.widget.Spinner) editor.getDialog().findViewById(R.id.filterSpinner)).setSelection(1);
        idle();
        DialogFragment picker = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("app.ui2.FeedSearchFragment");
        assertNotNull("'only these apps' opens the app picker", picker);
        View apps = picker.getDialog().getWindow().getDecorView();
        List<List<String>> listed = new ArrayList<>();
        for (int shown : tab != 0 ? new int[] {0, tab} : new int[] {0}) {
            if (shown != 0) click(apps.findViewById(shown));
            listed.add(new ArrayList<>());
            for (String each : texts(apps)) listed.get(listed.size() - 1).add(view(apps, each).isSelected() ? each + "*" : each);
        }
        click(view(apps, label));
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return listed;
    }

    /** The system's part: the app's notification is active, and the listener is told that it was posted. */
    private static void post(NotificationListener listener, String pkg, String text) {
        SystemNotifications.post(listener, pkg, 1, pkg, text);
    }

    /** The texts of the rows that a feed tab's list shows. */
    private static String listTexts(Fragment tab) {
        androidx.recyclerview.widget.RecyclerView rows = tab.requireView().findViewById(android.R.id.list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) out.append(texts(rows.getChildAt(i))).append('\n');
        return out.toString();
    }

    /** Lets the main looper run while the app's background threads (realm, IPC) finish. */
    private static void settle() {
        for (int i = 0; i < 8; i++) {
            idle();
            try {
                Thread.sleep(150);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The stored feed whose app filter lists this package. */
    private static ItemList feedWith(NapApp app, String packageName) {
        Object realms = ((app.di.SingletonComponentImpl) app.provide()).realmHandlerProvider.get();
        io.realm.Realm realm = io.realm.Realm.getInstance(((app.nap.session.RealmManager) realms).getRealmConfiguration());
        for (Object feed : realm.where(ItemList.class).j()) {
            app.episodes.AppGroup filter = ((ItemList) feed).getAppGroup();
            if (filter == null || filter.getApplications() == null) continue;
            for (Object each : filter.getApplications()) {
                if (packageName.equals(((app.episodes.Episode) each).getTitle())) return (ItemList) feed;
            }
        }
        return null;
    }

    /** Installs an app with a launcher activity and a label, as the host would. */
    private static void install(NapApp app, String packageName, String label) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new android.content.pm.ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(info);
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        pm.addActivityIfNotPresent(main);
        android.content.IntentFilter filter = new android.content.IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /** Names the feed in the open editor and saves it, running the service that the save starts. */
    private static void save(NapApp app, HomeActivity home, String name) {
        DialogFragment editor = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("u3.s");
        assertNotNull("the feed editor shows", editor);
        AlertDialog dialog = (AlertDialog) editor.getDialog();
        ((EditText) dialog.findViewById(R.id.nameEditText)).setText(name);
        idle();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        runService(nextService(app, "io.leao.nap.action.27"));
    }

    /** Runs a started service as Android would: created, given the intent, its worker thread run. */
    private static void runService(Intent intent) {
        assertNotNull("the app starts FeedMessageService", intent);
        FeedMessageService service = Robolectric.buildService(FeedMessageService.class, intent).create().startCommand(0, 1).get();
        shadowOf(service.workerThread.getLooper()).idle();
        idle();
    }

    /** The nap notification, once the notifier's background job has posted it. */
    private static android.app.Notification napNotification(NapApp app) {
        for (int i = 0; i < 10; i++) {
            for (android.service.notification.StatusBarNotification sbn : shadowOf(app.getSystemService(NotificationManager.class)).getActiveNotifications()) {
                if ("1______key".equals(sbn.getTag())) return sbn.getNotification();
            }
            settle();
        }
        return null;
    }

    /** The next service intent with this action that the app has started, or null. */
    private static Intent nextService(NapApp app, String action) {
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (action.equals(next.getAction())) return next;
        }
        return null;
    }

    private static void click(View item) {
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        idle();
    }

    /** The shown feed tab whose feed has this title, or null. */
    private static FeedMenuFragment shownFeed(FragmentManager fm, String title) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof FeedMenuFragment && f.isVisible()) {
                Object current = ((FeedMenuFragment) f).getFeedViewModel().results.current;
                if (current instanceof ItemList && java.util.Objects.equals(title, ((ItemList) current).getTitle())) return (FeedMenuFragment) f;
            }
            FeedMenuFragment found = shownFeed(f.getChildFragmentManager(), title);
            if (found != null) return found;
        }
        return null;
    }

    private static <T> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            T found = find(f.getChildFragmentManager(), cls);
            if (found != null) return found;
        }
        return null;
    }

    /** The text view with this text under the given view, or null. */
    private static View view(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = view(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the text views under this one. */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
