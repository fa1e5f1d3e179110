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
import io.leao.nap.service.nls.listener.NotificationListener;

/** Feeds: created from the drawer, stored by FeedMessageService, listed, opened, pinned, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class FeedJobTest {

    @Test
    public void feedIsCreatedPinnedEditedAndDeleted() {
        NapApp app = (NapApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        shadowOf(app.getSystemService(NotificationManager.class))
                .setNotificationListenerAccessGranted(new ComponentName(app, NotificationListener.class), true);
        // Android creates the manifest's content providers as the process starts: androidx.startup's
        // gives the app its process lifecycle.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "io.leao.nap.androidx-startup");
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        idle();

        // Create: the drawer opens the editor; saving sends action 27 to FeedMessageService.
        home.findViewById(R.id.drawer_item_primary).performClick();
        idle();
        // Filter: "only these apps" opens the app picker; the user picks one app.
        DialogFragment ed = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("u3.s");
        ((android.widget.Spinner) ed.getDialog().findViewById(R.id.filterSpinner)).setSelection(1);
        idle();
        DialogFragment picker = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("app.ui2.FeedSearchFragment");
        assertNotNull("'only these apps' opens the app picker", picker);
        click(view(picker.getDialog().getWindow().getDecorView(), "io.leao.nap"));
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        save(app, home, "Work");
        NavigationFeedListFragment list = find(home.getSupportFragmentManager(), NavigationFeedListFragment.class);
        assertTrue("the drawer lists the new feed", texts(list.getView()).contains("Work"));
        // Its app filter is stored: only the one app picked.
        Object realms = ((app.di.SingletonComponentImpl) app.provide()).realmHandlerProvider.get();
        io.realm.Realm realm = io.realm.Realm.getInstance(((app.nap.session.RealmManager) realms).getRealmConfiguration());
        app.episodes.AppGroup filter = null;
        for (Object feed : realm.where(ItemList.class).j()) {
            if ("Work".equals(((ItemList) feed).getTitle())) filter = ((ItemList) feed).getAppGroup();
        }
        assertEquals(0, filter.getAppCount());
        assertEquals(1, filter.getApplications().size());
        realm.close();

        // Open it from the drawer.
        click(view(list.getView(), "Work"));
        FeedMenuFragment menu = shownFeed(home.getSupportFragmentManager(), "Work");
        assertNotNull("the feed's tab shows", menu);

        // Pin it, then open it from its shortcut while another feed shows.
        assertTrue(menu.onOptionsItemSelected(new RoboMenuItem(R.id.feed_menu_shortcut)));
        idle();
        ShortcutInfo pinned = app.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0);
        assertEquals("feed#" + ((ItemList) menu.getFeedViewModel().results.current).getItemId(), pinned.getId());
        click(view(list.getView(), "All"));
        assertNull(shownFeed(home.getSupportFragmentManager(), "Work"));
        controller.newIntent(pinned.getIntent());
        idle();
        assertNotNull("the shortcut opens the feed", shownFeed(home.getSupportFragmentManager(), "Work"));

        // Edit: the menu opens the editor on the feed; saving renames it.
        assertTrue(menu.onOptionsItemSelected(new RoboMenuItem(R.id.feed_menu_sorting)));
        idle();
        save(app, home, "Office");
        assertTrue("the drawer lists the renamed feed", texts(list.getView()).contains("Office"));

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
                if (current instanceof ItemList && title.equals(((ItemList) current).getTitle())) return (FeedMenuFragment) f;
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
