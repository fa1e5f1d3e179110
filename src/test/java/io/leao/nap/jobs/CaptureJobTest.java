package io.leao.nap.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.startup.InitializationProvider;

import app.di.SingletonComponentImpl;
import app.episodes.Episode;
import app.episodes.Notification2;
import app.episodes.ScheduleEntry;
import app.home2.FeedFragment;
import app.time.SnoozeTime;
import io.leao.nap.NapApp;
import io.leao.nap.activity.HomeActivity;
import io.leao.nap.service.main.napplication.ignore.NapplicationIgnoreMessageService;
import io.leao.nap.service.main.feed.FeedMessageService;
import io.leao.nap.service.main.snooze.SnoozeForegroundIntentService;
import io.leao.nap.service.nls.listener.NotificationListener;
import io.realm.Realm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.HashSet;

/**
 * Capture: notifications that another app posts reach the listener (in its own process under Android), cross the
 * IPC to the main process and are stored there with their texts, and the home screen's "all" feed lists them (one
 * app's posted one after another in one row); an
 * ignored app's are not captured; a removed one is archived (kept, no longer posted). Of the app's own notifications,
 * a snoozed one's return is taken as the original app's, and the nap notification is not captured.
 */
@RunWith(RobolectricTestRunner.class)
// A screen tall enough for every row of the "all" feed to be laid out.
@Config(qualifiers = "h1000dp")
public class CaptureJobTest {

    @Test
    public void postedNotificationsAreCapturedAndRemovedOnesArchived() {
        NapApp app = (NapApp) RuntimeEnvironment.getApplication();
        // Android creates the manifest's providers (androidx.startup's, which starts the process lifecycle) first.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        shadowOf(nm).setNotificationListenerAccessGranted(new ComponentName(app, NotificationListener.class), true);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();

        // The system binds the listener and tells it that it is connected; it binds the main process's IPC service.
        NotificationListener listener = Robolectric.buildService(NotificationListener.class,
                new Intent(NotificationListenerService.SERVICE_INTERFACE)).create().bind().get();
        listener.onListenerConnected();
        idle();
        assertTrue("the main process answered the listener's registration", listener.connected);

        StatusBarNotification lunch = post(listener, "com.example.chat", 1, "Anna", "Lunch at noon?");
        StatusBarNotification meet = post(listener, "com.example.chat", 2, "Ben", "See you there");
        post(listener, "com.example.mail", 2, "Carl", "Invoice attached");
        post(listener, "com.example.mail", 3, "Dora", "Minutes of the meeting");
        post(listener, "com.example.ads", 1, "Sale", "Everything must go");
        idle();
        // Each app's notifications, posted one after another, stand as one row of the "all" feed.
        String chatRow = homeRow(home, "com.example.chat"), mailRow = homeRow(home, "com.example.mail");
        assertTrue(chatRow, chatRow.contains("Lunch at noon?") && chatRow.contains("See you there"));
        assertTrue(mailRow, mailRow.contains("Invoice attached") && mailRow.contains("Minutes of the meeting"));
        Realm realm = realm(app);
        assertEquals("Lunch at noon?", stored(realm, lunch.getKey()).getContent().getText());
        assertEquals("See you there", stored(realm, meet.getKey()).getContent().getText());
        assertTrue(stored(realm, lunch.getKey()).isPosted());

        // The chat app updates its first notification twice: one record, with the newest text, filed once.
        post(listener, "com.example.chat", 1, "Anna", "Lunch at one?");
        post(listener, "com.example.chat", 1, "Anna", "Lunch at one, at Mario's");
        idle();
        assertEquals(1, realm.where(Notification2.class).equalTo("key", lunch.getKey()).j().size());
        assertEquals("Lunch at one, at Mario's", stored(realm, lunch.getKey()).getContent().getText());
        int filed = 0;
        for (ScheduleEntry bucket : realm.where(ScheduleEntry.class).j()) {
            for (Object record : bucket.getBlocks()) {
                if (record == stored(realm, lunch.getKey())) filed++;
            }
        }
        assertEquals("the updated record stands once in the buckets", 1, filed);

        // The user ignores the ads app (the ignore list's request: the ids of the apps to ignore).
        Episode ads = realm.where(Episode.class).equalTo("packageName", "com.example.ads").findFirst();
        HashSet<Long> ignored = new HashSet<>();
        ignored.add(ads.getKey());
        Robolectric.buildService(NapplicationIgnoreMessageService.class,
                new Intent(app, NapplicationIgnoreMessageService.class).setAction("io.leao.nap.action.26")
                        .putExtra("23____key", ignored)).create().startCommand(0, 1);
        idle();
        StatusBarNotification sale = post(listener, "com.example.ads", 2, "Sale", "Last chance");
        StatusBarNotification later = post(listener, "com.example.chat", 3, "Anna", "Running late");
        idle();
        assertEquals("Running late", stored(realm, later.getKey()).getContent().getText());
        Notification2 ignoredOne = realm.where(Notification2.class).equalTo("key", sale.getKey()).findFirst();
        assertTrue("an ignored app's notification is not captured", ignoredOne == null || ignoredOne.getContent() == null);

        // The other app removes its first notification: it stays, archived.
        listener.onNotificationRemoved(lunch);
        idle();
        assertFalse(stored(realm, lunch.getKey()).isPosted());

        // The home screen's start tab, the "all" feed, lists the captured notifications, and not the ignored one.
        String shown = homeListTexts(home);
        for (String text : new String[]{"Lunch at one, at Mario's", "See you there", "Running late", "Everything must go"}) {
            assertEquals(text + " once in " + shown, 1, shown.split(java.util.regex.Pattern.quote(text), -1).length - 1);
        }
        assertFalse(shown.contains("Lunch at noon?"));
        assertFalse(shown.contains("Last chance"));

        // A mail app, installed with its launcher icon, posts a notification, which is snoozed for an hour (as the
        // snooze dialog sends it); its alarm fires and the app posts it again. Told of that, the listener takes it as
        // the mail app's notification come back under its snooze.
        PackageInfo mail = new PackageInfo();
        mail.packageName = "com.example.mail";
        mail.applicationInfo = new ApplicationInfo();
        mail.applicationInfo.packageName = "com.example.mail";
        mail.applicationInfo.icon = android.R.drawable.sym_def_app_icon;
        shadowOf(app.getPackageManager()).installPackage(mail);
        shadowOf(app.getPackageManager()).setApplicationIcon("com.example.mail", new ColorDrawable(Color.RED));
        StatusBarNotification invoice = post(listener, "com.example.mail", 1, "Shop", "Your invoice");
        idle();
        long now = System.currentTimeMillis();
        runServices(app, new Intent(app, SnoozeForegroundIntentService.class).setAction("io.leao.nap.action.11")
                .putExtra("10____key", stored(realm, invoice.getKey()).getNotificationId()).putExtra("11____key", -1L)
                .putExtra("9____key", -1L).putExtra("14____key", SnoozeTime.HOUR_1.ordinal())
                .putExtra("13____key", SnoozeTime.HOUR_1.resolve(now)).putExtra("12____key", -1L).putExtra("15____key", false));
        AlarmManager am = app.getSystemService(AlarmManager.class);
        ShadowSystemClock.advanceBy(Duration.ofHours(2));
        for (int i = 0; i < 20 && shadowOf(am).peekNextScheduledAlarm() != null; i++) {
            shadowOf(am).fireAlarm(shadowOf(am).peekNextScheduledAlarm());
            idle();
            runServices(app, null);
        }
        Notification2 back = stored(realm, tellOwn(listener, nm, "6______key").getKey());
        assertEquals("a returned snooze", 2, back.getType());
        assertEquals(stored(realm, invoice.getKey()).getSubtasks().get(0), back.getReminderGroup());

        // The "all" feed naps (its nap switch, FeedMessageService action 1); the chat app's next notification is held,
        // which the app's nap notification shows. Told of that one, the listener does not capture it.
        runServices(app, new Intent(app, FeedMessageService.class).setAction("io.leao.nap.action.1")
                .putExtra("1____key", 1L).putExtra("8____key", true));
        post(listener, "com.example.chat", 4, "Anna", "Call me");
        idle();
        StatusBarNotification nap = tellOwn(listener, nm, "1______key");
        assertTrue(nap.getNotification().extras.getBoolean("27____key"));
        Notification2 napStored = realm.where(Notification2.class).equalTo("key", nap.getKey()).findFirst();
        assertTrue("the app's nap notification is not captured", napStored == null || napStored.getContent() == null);
        realm.close();
    }

    /** The system's part for the app's own notification under the tag: it is active, and the listener is told of it. */
    private static StatusBarNotification tellOwn(NotificationListener listener, NotificationManager nm, String tag) {
        for (StatusBarNotification own : nm.getActiveNotifications()) {
            if (tag.equals(own.getTag())) {
                shadowOf(listener).addActiveNotification(own);
                listener.onNotificationPosted(own, listener.getCurrentRanking());
                idle();
                return own;
            }
        }
        throw new AssertionError("the app posts no notification under " + tag);
    }

    /** Starts the intent's service (if any) and then each service that the app starts, as Android would. */
    @SuppressWarnings("unchecked")
    private static void runServices(NapApp app, Intent intent) {
        if (intent != null) app.startService(intent);
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            try {
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(next.getComponent().getClassName());
                Robolectric.buildService(cls, next).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** The texts of the rows that the shown tab of the home screen lists. */
    private static String homeListTexts(HomeActivity home) {
        StringBuilder texts = new StringBuilder();
        Fragment tabs = home.getSupportFragmentManager().findFragmentByTag("y3.u");
        for (Fragment tab : tabs.getChildFragmentManager().getFragments()) {
            if (!tab.isHidden() && tab instanceof FeedFragment) {
                RecyclerView list = ((FeedFragment) tab).getRecyclerView();
                for (int i = 0; i < list.getChildCount(); i++) {
                    texts(list.getChildAt(i), texts);
                }
            }
        }
        return texts.toString();
    }

    /** The texts of the one row of the shown tab of the home screen that shows the text. */
    private static String homeRow(HomeActivity home, String text) {
        String found = null;
        Fragment tabs = home.getSupportFragmentManager().findFragmentByTag("y3.u");
        for (Fragment tab : tabs.getChildFragmentManager().getFragments()) {
            if (!tab.isHidden() && tab instanceof FeedFragment) {
                RecyclerView list = ((FeedFragment) tab).getRecyclerView();
                for (int i = 0; i < list.getChildCount(); i++) {
                    StringBuilder texts = new StringBuilder();
                    texts(list.getChildAt(i), texts);
                    if (texts.toString().contains(text)) {
                        assertTrue("one row shows " + text + ": " + found + texts, found == null);
                        found = texts.toString();
                    }
                }
            }
        }
        assertNotNull(text, found);
        return found;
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

    private static Notification2 stored(Realm realm, String key) {
        Notification2 found = realm.where(Notification2.class).equalTo("key", key).findFirst();
        assertNotNull(key, found);
        return found;
    }

    private static Realm realm(NapApp app) {
        return Realm.getInstance(((SingletonComponentImpl) app.generatedComponent()).realmConfigurationProvider.get());
    }

    /** The system's part: the notification is active, and the listener is told that it was posted. */
    private static StatusBarNotification post(NotificationListener listener, String pkg, int id, String title, String text) {
        return SystemNotifications.post(listener, pkg, id, title, text);
    }

    /** Lets the main looper and the background realm and IPC work run. */
    private static void idle() {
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
