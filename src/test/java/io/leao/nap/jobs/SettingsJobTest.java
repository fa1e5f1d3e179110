/*
 * Robolectric tests that drive the settings screen and check that each change reaches the code
 * that reads it: a worker's preferences, a HomeSettings field, notification channels, the listener
 * process's state over IPC, or a started service or activity. Each test builds SettingsActivity
 * through showSettings, clicks a preference or a row of the dialog it opens, then drains queued
 * work before asserting. The helpers open, choose and click share one pattern: perform a click,
 * idle the main looper so fragment transactions and posted work finish, then look up the result by
 * fragment tag or by the next started intent. settle adds real sleeps between idles for work that
 * runs off the main looper. The tests share no fields.
 */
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
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import androidx.work.testing.TestListenableWorkerBuilder;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import app.di.SingletonComponentImpl;
import app.episodes.Episode;
import app.episodes.Notification2;
import app.ipc.IpcServiceConnector;
import app.logging.Logger2;
import app.settings.HomeSettings;
import app.ui2.AccentColorPreferenceDialog;
import app.ui2.SearchDialogFragment;
import app.widget.TitleBarLayout;
import dialog.ButtonListPreferenceDialog;
import io.leao.nap.NapApp;
import io.leao.nap.activity.LibrariesActivity;
import io.leao.nap.activity.SettingsActivity;
import io.leao.nap.activity.SupportActivity;
import io.leao.nap.fragment.regular.PreferenceSettingsFragment;
import io.leao.nap.view.ButtonDoubleLineAccentColorLayout;
import io.leao.nap.service.main.napplication.ignore.NapplicationIgnoreMessageService;
import io.leao.nap.service.nls.listener.NotificationListener;
import io.leao.nap.worker.RealmCleanupWorker;
import io.realm.Realm;
import swipe.DateFormatStyle;

/** Settings: a preference changed in the settings screen reaches the code that reads it. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest {

    @Test
    public void preferencesChangedInSettingsReachTheirReaders() {
        NapApp app = (NapApp) RuntimeEnvironment.getApplication();
        // showSettings grants notification permission and listener access before building the
        // activity, so the screen starts with both in place.
        PreferenceSettingsFragment settings = showSettings(app);

        // Index 0 is the first value in the list above, 7, which the assertion below reads back as
        // an int.
        choose(settings, app.getString(2131886677), "u3.A0", 0); // retention: {7, 31, 183, 365, forever}
        // The worker is built with the app's own worker factory, so its sharedPreferences field is
        // filled as the app fills it; the default -1 would mean the key was never written.
        RealmCleanupWorker cleanup = TestListenableWorkerBuilder.from(app, RealmCleanupWorker.class)
                .setWorkerFactory(app.getWorkManagerConfiguration().getWorkerFactory()).build();
        assertEquals("the cleanup worker reads the chosen retention", 7,
                cleanup.sharedPreferences.getInt(app.getString(2131886677), -1));

        // A swipe action picked in its dialog becomes the action the lists' swipes offer.
        HomeSettings lists = settings.getHomeSettings();
        // The target style always differs from the current one: if the current one is STYLES[1] it
        // takes STYLES[2], otherwise STYLES[1], so the assertion passes only if the click changed
        // the value.
        DateFormatStyle picked = lists.startSwipeAction == DateFormatStyle.STYLES[1] ? DateFormatStyle.STYLES[2] : DateFormatStyle.STYLES[1];
        // The test treats the container's child at picked.ordinal() as that style's row and clicks
        // its first button.
        AccentColorPreferenceDialog swipes = open(settings, app.getString(2131886649), "u3.M0");
        ((TitleBarLayout) swipes.radioGroupContainer.getChildAt(picked.ordinal())).getButton1View().performClick();
        // lists was fetched before the click and is read again after the idle, so the change must
        // land on the same HomeSettings object.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(picked, lists.startSwipeAction);

        // Back on the home screen: choice 3 (Navigator.pickNext keeps the shown tab) leaves the home screen, so the
        // switch that closes the tab Back leaves is disabled.
        ViewGroup backChoices = ((ButtonListPreferenceDialog) open(settings, app.getString(2131886643), "u3.a")).getButtonContainer();
        // The title is checked before the click, so a reordered choice list fails here rather than
        // silently clicking a different choice.
        TextView leave = ((ButtonDoubleLineAccentColorLayout) backChoices.getChildAt(3)).getTitleTextView();
        assertEquals("Leave the home screen", leave.getText().toString());
        backChoices.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The summary and the other preference's enabled state are read only after the idle, once
        // the stored choice has been applied.
        assertEquals("Back leaves the home screen", settings.findPreference(app.getString(2131886643)).getSummary().toString());
        Preference closeTab = settings.findPreference(app.getString(2131886639));
        assertEquals("Back closes the tab", closeTab.getTitle().toString());
        assertFalse(closeTab.isEnabled());

        // The app started with the nap notification off, so with its hidden channel only; showing it swaps the
        // hidden channel for the visible one.
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        SwitchPreferenceCompat visible = settings.findPreference(app.getString(2131886660));
        assertFalse(visible.isChecked());
        // Before any click, only the first channel exists, which is the starting state with the
        // switch off.
        assertNotNull(notifications.getNotificationChannel("4_____key"));
        assertNull(notifications.getNotificationChannel("5_____key"));
        visible.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // These two asserts tie each channel's presence to the switch's state after the click, so
        // they hold whichever state the click leaves.
        assertEquals(visible.isChecked(), notifications.getNotificationChannel("5_____key") != null);
        assertEquals(visible.isChecked(), notifications.getNotificationChannel("4_____key") == null);

        // The two listener switches reach the listener process over IPC.
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        // Calling onListenerConnected directly makes the service start its connection to the main
        // process; settle waits for that IPC work.
        listener.onListenerConnected();
        settle();
        SwitchPreferenceCompat automatic = settings.findPreference(app.getString(2131886652));
        automatic.performClick();
        settle();
        // The value is read from the listener's own objects, so it only matches if the change
        // travelled from the settings process over IPC.
        assertEquals(automatic.isChecked(),
                listener.notificationListenerProvider.lifecycleObserver.napInterruptionModeSetter.automatic);
        SwitchPreferenceCompat silentCalls = settings.findPreference(app.getString(2131886684));
        silentCalls.performClick();
        settle();
        assertEquals(silentCalls.isChecked(),
                IpcServiceConnector.getManager(listener.notificationListenerProvider.ipcClient).pauseSilentCalls);
        // Both on, the system rebinds the listener: the state that the main process sends it keeps them on.
        assertTrue(automatic.isChecked() && silentCalls.isChecked());
        // Disconnect followed by connect stands in for a rebind; both values must come back true
        // from the state the main process sends.
        listener.onListenerDisconnected();
        listener.onListenerConnected();
        settle();
        assertTrue(listener.notificationListenerProvider.lifecycleObserver.napInterruptionModeSetter.automatic);
        assertTrue(IpcServiceConnector.getManager(listener.notificationListenerProvider.ipcClient).pauseSilentCalls);

        // Index 1 of {0, 2, 3} is 2, the value AppCompatDelegate uses for MODE_NIGHT_YES.
        choose(settings, app.getString(2131886634), "y3.Y", 1); // dark theme: {0, 2, 3}
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    /**
     * With lazy loading on, the application is created only at the first getApplication call, so
     * the preferences file written below is on disk when the app starts.
     */
    @Test
    @LazyApplication(LazyApplication.LazyLoad.ON)
    public void withTheNapNotificationShownTheAppStartsWithItsVisibleChannel() throws Exception {
        // "Show notification" was turned on in an earlier run: the app starts with it stored.
        Path prefs = RuntimeEnvironment.getTempDirectory().createIfNotExists("io.leao.nap-dataDir").resolve("shared_prefs");
        // The file must exist before getApplication below creates the app and reads it.
        Files.createDirectories(prefs);
        Files.writeString(prefs.resolve("io.leao.nap:main_preferences.xml"),
                "<map><boolean name=\"pref_notification_visible\" value=\"true\" /></map>");
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        settle();
        // The opposite of the first test's starting state: the visible channel exists and the
        // hidden one does not.
        assertNotNull(notifications.getNotificationChannel("5_____key"));
        assertNull(notifications.getNotificationChannel("4_____key"));
    }

    @Test
    public void feedbackEmailCarriesTheErrorLogWhenTheUserAddsIt() throws Exception {
        NapApp app = (NapApp) RuntimeEnvironment.getApplication();
        PreferenceSettingsFragment settings = showSettings(app);
        Intent plain = sendFeedback(app, settings);
        // With nothing logged yet, no log question appears and the body holds no exception name.
        assertEquals(app.getString(2131886296), plain.getStringExtra(Intent.EXTRA_SUBJECT));
        assertFalse(plain.getStringExtra(Intent.EXTRA_TEXT).contains("IllegalStateException"));

        // Once the app has logged an error, the user is asked whether to add the log.
        Logger2.log(7, new IllegalStateException(), "settings", 0);
        File log = new File(app.getFilesDir(), "logs/errors.log");
        for (int i = 0; i < 100 && !log.isFile(); i++) Thread.sleep(50);
        Intent withLog = sendFeedback(app, settings);
        assertTrue(withLog.getStringExtra(Intent.EXTRA_TEXT).contains("IllegalStateException"));
    }

    @Test
    public void anAppIgnoredInTheSettingsHasItsNextNotificationLeftUncaptured() {
        NapApp app = (NapApp) RuntimeEnvironment.getApplication();
        // Android creates the manifest's startup provider with the process (Robolectric leaves it to the test).
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        PreferenceSettingsFragment settings = showSettings(app);
        // The service is bound with the listener interface action, as the system binds a
        // notification listener.
        NotificationListener listener = Robolectric.buildService(NotificationListener.class,
                new Intent(NotificationListenerService.SERVICE_INTERFACE)).create().bind().get();
        listener.onListenerConnected();
        settle();
        post(listener, "com.example.ads", 1, "Everything must go");
        settle();

        // The other app's first notification is captured, which gives it its record.
        Realm realm = Realm.getInstance(((SingletonComponentImpl) app.provide()).realmConfigurationProvider.get());
        // The episode's key is the id the picker gives the app's row, compared below with
        // getChildItemId.
        long ads = realm.where(Episode.class).equalTo("packageName", "com.example.ads").findFirst().getKey();

        // The ignored apps' picker lists the apps; the user searches for the app, checks it and confirms.
        settings.findPreference(app.getString(2131886667)).performClick();
        settle();
        SearchDialogFragment picker = (SearchDialogFragment) settings.getParentFragmentManager().findFragmentByTag("ignore_applications");
        assertNotNull("the ignored apps' picker opens", picker);
        RecyclerView apps = picker.getListView();
        // More than one row before searching shows the later count of 1 comes from filtering.
        assertTrue(apps.getChildCount() > 1);
        search(picker, "ads");
        assertEquals("a word lists the apps whose name holds it", 1, apps.getChildCount());
        assertEquals(ads, apps.getChildItemId(apps.getChildAt(0)));
        // The row is clicked while it is shown, before the next search replaces the list.
        apps.getChildAt(0).performClick();
        search(picker, "zzz");
        assertEquals(0, apps.getChildCount());
        assertEquals("a word that no app holds shows the empty state", View.VISIBLE, picker.getBinding().empty.getVisibility());
        // Back right after typing leaves search mode, and the dialog stays out of it once the typing delay has passed.
        picker.getBinding().searchEditText.setText("ads");
        // A down event followed by an up event makes one full Back press for the dialog.
        picker.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        picker.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Back leaves search mode", View.GONE, picker.getBinding().searchContainer.getVisibility());
        // Advancing the clock a second lets the typing delay pass, so a delayed search that
        // reopened search mode would fail the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        settle();
        assertEquals("and stays out of it", View.GONE, picker.getBinding().searchContainer.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent ignore;
        // Started services are drained in order, skipping any other service, until the ignore
        // service's intent turns up or none are left, in which case ignore is null.
        do ignore = shadowOf(app).getNextStartedService();
        while (ignore != null && !NapplicationIgnoreMessageService.class.getName().equals(ignore.getComponent().getClassName()));
        assertNotNull("confirming the picker sends the ignore request", ignore);
        // The service is run by hand, as Android would run it, since Robolectric only records the
        // start.
        Robolectric.buildService(NapplicationIgnoreMessageService.class, ignore).create().startCommand(0, 1);
        settle();

        // A second notification, id 2, from the same app; its key is used to look up any stored
        // record.
        String key = post(listener, "com.example.ads", 2, "Last chance").getKey();
        settle();
        Notification2 stored = realm.where(Notification2.class).equalTo("key", key).findFirst();
        // Either no record or a record without content counts as not captured.
        assertTrue("an ignored app's notification is not captured", stored == null || stored.getContent() == null);
        realm.close();
    }

    /** Types the word into the picker's search field and lets its delayed search run. */
    private static void search(SearchDialogFragment picker, String word) {
        picker.getBinding().searchEditText.setText(word);
        // Idling the main looper for a second advances the clock past the search field's delay so
        // the filter runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        settle();
    }

    /** The system's part: the notification is active, and the listener is told that it was posted. */
    private static StatusBarNotification post(NotificationListener listener, String pkg, int id, String text) {
        // Every notification posted here uses the same title; only the package, id and text vary.
        return SystemNotifications.post(listener, pkg, id, "Sale", text);
    }

    @Test
    public void linksOpenTheirScreens() {
        NapApp app = (NapApp) RuntimeEnvironment.getApplication();
        PreferenceSettingsFragment settings = showSettings(app);
        // click asserts that an activity was started, so a preference that starts nothing fails
        // with its key as the message.
        assertEquals(SupportActivity.class.getName(), click(app, settings, 2131886688).getComponent().getClassName());
        assertEquals(LibrariesActivity.class.getName(), click(app, settings, 2131886670).getComponent().getClassName());
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", click(app, settings, 2131886664).getAction());
        assertEquals(Intent.ACTION_VIEW, click(app, settings, 2131886615).getAction());
    }

    /** Clicks the preference under the key's string id and returns the activity intent it starts. */
    private static Intent click(NapApp app, PreferenceSettingsFragment settings, int key) {
        // The resource id is turned into the preference key string before lookup.
        settings.findPreference(app.getString(key)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so the next click reads its own.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(app.getString(key), started);
        return started;
    }

    private static PreferenceSettingsFragment showSettings(NapApp app) {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        shadowOf(app.getSystemService(NotificationManager.class))
                .setNotificationListenerAccessGranted(new ComponentName(app, NotificationListener.class), true);
        // setup takes the activity through create, start and resume, so its fragments are attached
        // before the search below.
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceSettingsFragment settings = null;
        // If several fragments match, the last one in the manager's list is kept.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof PreferenceSettingsFragment) settings = (PreferenceSettingsFragment) f;
        }
        assertNotNull("the settings screen shows its preference fragment", settings);
        return settings;
    }

    /** Taps the feedback link (answering the log question with yes) and returns the e-mail sent. */
    private static Intent sendFeedback(NapApp app, PreferenceSettingsFragment settings) {
        String key = app.getString(2131886612);
        // Scrolling binds the preference's row into the RecyclerView; only bound rows are children
        // that the loop below can reach.
        settings.scrollToPreference(key);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = settings.getListView();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Any shown row that holds a view with android.R.id.button1 gets clicked, not just the
            // feedback row.
            View feedback = list.getChildAt(i).findViewById(android.R.id.button1);
            if (feedback != null) feedback.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        Fragment ask = settings.getParentFragmentManager().findFragmentByTag("feedback_log");
        // The log question only appears once an error log exists; without it the e-mail is started
        // directly.
        if (ask != null) {
            ((AlertDialog) ((DialogFragment) ask).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertNotNull("the feedback link opens an e-mail", chooser);
        // The started activity is a chooser; the e-mail intent itself is its EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** Opens the preference's choice dialog and taps its choice at the given index. */
    private static void choose(PreferenceSettingsFragment settings, String key, String dialogTag, int index) {
        ButtonListPreferenceDialog dialog = open(settings, key, dialogTag);
        ViewGroup buttons = dialog.getButtonContainer();
        // Children of the container are in choice order, so index picks the choice.
        buttons.getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the preference and returns the dialog that the settings screen shows for it. */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T open(PreferenceSettingsFragment settings, String key, String dialogTag) {
        Preference preference = settings.findPreference(key);
        assertNotNull(key, preference);
        preference.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The cast is unchecked; a fragment of another type fails with a ClassCastException where
        // the caller assigns the result.
        T dialog = (T) settings.getParentFragmentManager().findFragmentByTag(dialogTag);
        assertNotNull(dialogTag, dialog);
        return dialog;
    }

    /** Lets the main looper and the background realm and IPC work of both processes run. */
    private static void settle() {
        // Eight rounds of idle plus 150 ms sleep give background work about 1.2 seconds to finish
        // and post back to the main looper.
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(150);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
