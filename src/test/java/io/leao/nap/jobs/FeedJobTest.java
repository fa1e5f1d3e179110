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
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.leao.nap.NapApp;
import io.leao.nap.R;
import io.leao.nap.activity.HomeActivity;
import io.leao.nap.service.main.feed.FeedMessageService;
import io.leao.nap.service.nls.listener.NotificationListener;

/** Feeds: created from the drawer, stored by FeedMessageService, listed, edited, marked read, pinned and deleted. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobTest {

    @Test
    public void feedIsCreatedEditedPinnedAndDeleted() {
        NapApp app = (NapApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        shadowOf(app.getSystemService(NotificationManager.class))
                .setNotificationListenerAccessGranted(new ComponentName(app, NotificationListener.class), true);
        // Android creates the manifest's content providers as the process starts: androidx.startup's
        // gives the app its process lifecycle.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "io.leao.nap.androidx-startup");
        org.robolectric.android.controller.ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        idle();

        home.findViewById(R.id.drawer_item_primary).performClick();
        idle();
        DialogFragment editor = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("u3.s");
        assertNotNull("the drawer opens the feed editor", editor);
        AlertDialog dialog = (AlertDialog) editor.getDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.nameEditText)).setText("Work");
        idle();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent save = nextService(app, "io.leao.nap.action.27");
        assertNotNull("saving starts FeedMessageService", save);
        runService(save);
        app.nap.session.RealmManager rm = (app.nap.session.RealmManager) ((app.di.SingletonComponentImpl) app.provide()).realmHandlerProvider.get();
        io.realm.Realm realm = io.realm.Realm.getInstance(rm.getRealmConfiguration());
        for (Object o : realm.where(app.episodes.ItemList.class).j()) {
            app.episodes.ItemList f = (app.episodes.ItemList) o;
            System.out.println("feed| " + f.getItemId() + " type=" + f.getType() + " title=" + f.getTitle());
        }
        realm.close();
        System.out.println("proc| " + androidx.startup.AppInitializer.getInstance(app).isEagerlyInitialized(androidx.lifecycle.ProcessLifecycleInitializer.class) + " " + androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        System.out.println("texts| " + texts(home.getWindow().getDecorView()));
        io.leao.nap.fragment.regular.NavigationFeedListFragment list = find(home.getSupportFragmentManager(), io.leao.nap.fragment.regular.NavigationFeedListFragment.class);
        System.out.println("list| " + list.navigationFeedListAdapter.items + " cur=" + list.getTabSelectionViewModel().items.current + " replay=" + list.getTabSelectionViewModel().items.updates.getReplayCache());
        assertTrue("the drawer lists the new feed", texts(home.getWindow().getDecorView()).contains("Work"));

        // The user opens the feed from the drawer.
        click(view(list.getView(), "Work"));
        io.leao.nap.fragment.regular.FeedMenuFragment menu = feedMenu(home.getSupportFragmentManager(), "Work");
        System.out.println("menu| " + menu);
        assertNotNull("the feed's tab shows", menu);
        // Pin: the launcher gets the feed's shortcut.
        assertTrue(menu.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.feed_menu_shortcut)));
        idle();
        android.content.pm.ShortcutManager shortcuts = app.getSystemService(android.content.pm.ShortcutManager.class);
        System.out.println("pinned| " + shortcuts.getPinnedShortcuts().get(0).getId() + " " + shortcuts.getPinnedShortcuts().get(0).isEnabled());
        android.content.pm.ShortcutInfo pinned = shortcuts.getPinnedShortcuts().get(0);
        assertTrue(pinned.isEnabled());
        // Open it from the shortcut, from another feed's tab.
        click(view(list.getView(), "All"));
        assertNull(feedMenu(home.getSupportFragmentManager(), "Work"));
        controller.newIntent(pinned.getIntent());
        idle();
        assertNotNull("the shortcut opens the feed", feedMenu(home.getSupportFragmentManager(), "Work"));
        // Edit: the menu opens the editor on the feed; saving renames it.
        assertTrue(menu.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.feed_menu_sorting)));
        idle();
        editor = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("u3.s");
        dialog = (AlertDialog) editor.getDialog();
        assertEquals("Work", ((android.widget.EditText) dialog.findViewById(R.id.nameEditText)).getText().toString());
        ((android.widget.EditText) dialog.findViewById(R.id.nameEditText)).setText("Office");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        runService(nextService(app, "io.leao.nap.action.27"));
        dump(app);
        assertTrue("the drawer lists the renamed feed", texts(list.getView()).contains("Office"));
        // Delete: the feed's settings dialog sends action 3.
        assertTrue(menu.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.feed_menu_individual_settings)));
        idle();
        DialogFragment confirm = (DialogFragment) menu.getParentFragmentManager().findFragmentByTag("u3.b");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent delete = nextService(app, "io.leao.nap.action.3");
        assertNotNull("deleting starts FeedMessageService", delete);
        runService(delete);
        dump(app);
        assertFalse("the drawer no longer lists the feed", texts(list.getView()).contains("Office"));
        // The launcher (Robolectric's shortcut manager) keeps the disabled pinned shortcuts apart.
        java.util.Map<String, ?> disabled = org.robolectric.util.ReflectionHelpers.getStaticField(
                org.robolectric.shadows.ShadowShortcutManager.class, "disabledPinnedShortcuts");
        assertTrue("its pinned shortcut is disabled", disabled.containsKey(pinned.getId()));
    }

    private static void click(android.view.View item) {
        while (!item.hasOnClickListeners()) item = (android.view.View) item.getParent();
        item.performClick();
        idle();
    }

    private static void dump(NapApp app) {
        app.nap.session.RealmManager rm = (app.nap.session.RealmManager) ((app.di.SingletonComponentImpl) app.provide()).realmHandlerProvider.get();
        io.realm.Realm realm = io.realm.Realm.getInstance(rm.getRealmConfiguration());
        for (Object o : realm.where(app.episodes.ItemList.class).j()) {
            app.episodes.ItemList f = (app.episodes.ItemList) o;
            System.out.println("feed| " + f.getItemId() + " type=" + f.getType() + " title=" + f.getTitle());
        }
        realm.close();
    }

    private static io.leao.nap.fragment.regular.FeedMenuFragment feedMenu(androidx.fragment.app.FragmentManager fm, String title) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (f instanceof io.leao.nap.fragment.regular.FeedMenuFragment && f.isVisible()) {
                Object current = ((io.leao.nap.fragment.regular.FeedMenuFragment) f).getFeedViewModel().results.current;
                System.out.println("menu? " + f + " " + (current instanceof app.episodes.ItemList ? ((app.episodes.ItemList) current).getTitle() : current));
                if (current instanceof app.episodes.ItemList && title.equals(((app.episodes.ItemList) current).getTitle())) return (io.leao.nap.fragment.regular.FeedMenuFragment) f;
            }
            io.leao.nap.fragment.regular.FeedMenuFragment found = feedMenu(f.getChildFragmentManager(), title);
            if (found != null) return found;
        }
        return null;
    }

    /** The shown text view with this text under the given view, or null. */
    private static android.view.View view(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = view(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static <T> T find(androidx.fragment.app.FragmentManager fm, Class<T> cls) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
            T found = find(f.getChildFragmentManager(), cls);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts of the shown views under this one. */
    private static java.util.List<String> texts(android.view.View view) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (view instanceof android.widget.TextView) out.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(texts(group.getChildAt(i)));
        }
        return out;
    }

    private static void runService(Intent intent) {
        FeedMessageService service = Robolectric.buildService(FeedMessageService.class, intent).create().startCommand(0, 1).get();
        shadowOf(service.workerThread.getLooper()).idle();
        idle();
    }

    /** The next service intent with this action that the app has started, or null. */
    private static Intent nextService(NapApp app, String action) {
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            if (action.equals(next.getAction())) return next;
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
