/*
 * Robolectric tests for the app's background upkeep. They cover the periodic works that app start
 * enqueues, the update and cleanup workers run once through the app's own worker factory, the
 * single-app refresh that a package-added broadcast starts, and a notification posted once on
 * upgrade from data version 39. Realm and WorkManager work here runs off the main thread. So the
 * helpers alternate idling the main looper with real sleeps, in bounded loops, so a test fails on
 * its assertion instead of hanging. Each Realm opened here uses the configuration from the app's
 * component and is closed before the test ends.
 */
package io.leao.nap.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import androidx.work.WorkInfo;
import androidx.startup.InitializationProvider;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.testing.TestListenableWorkerBuilder;

import com.google.common.util.concurrent.ListenableFuture;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.di.SingletonComponentImpl;
import app.episodes.Episode;
import app.episodes.Notification2;
import app.scheduling.NotificationConfig;
import io.leao.nap.NapApp;
import io.leao.nap.activity.SettingsActivity;
import io.leao.nap.service.main.napplicationupdater.NapplicationUpdaterForegroundIntentService;
import io.leao.nap.service.nls.listener.NotificationListener;
import io.leao.nap.worker.NapplicationUpdateWorker;
import io.leao.nap.worker.RealmCleanupWorker;
import io.realm.Realm;

/** Background upkeep: the app's periodic works are enqueued at start and run under WorkManager. */
@RunWith(RobolectricTestRunner.class)
public class UpkeepJobTest {

    @Test
    public void periodicWorksAreEnqueuedAtStartAndRunWithTheAppsFactories() throws Exception {
        NapApp app = (NapApp) RuntimeEnvironment.getApplication();
        WorkManager workManager = WorkManager.getInstance(app);
        // Polls up to 100 times, 50 ms apart (about 5 s), because the works are enqueued
        // asynchronously while the app starts.
        List<WorkInfo> update = awaitWork(workManager, "1_______key");
        List<WorkInfo> cleanup = awaitWork(workManager, "2_______key");
        // Exactly one work per unique name.
        assertEquals(1, update.size());
        assertEquals(1, cleanup.size());

        // The update work, made by the app's worker factory, records an app that the user installs.
        PackageInfo added = new PackageInfo();
        added.packageName = "com.example.added";
        added.applicationInfo = new ApplicationInfo();
        added.applicationInfo.packageName = added.packageName;
        // FLAG_INSTALLED makes the shadow package manager report the package as installed to the
        // worker.
        added.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        shadowOf(app.getPackageManager()).installPackage(added);
        assertEquals(ListenableWorker.Result.success(), runOnce(app, NapplicationUpdateWorker.class));
        // Opens Realm with the app's own configuration, reached through the concrete component
        // class, so the test sees what the worker wrote.
        Realm realm = Realm.getInstance(((SingletonComponentImpl) app.provide()).realmConfigurationProvider.get());
        Episode record = realm.q(Episode.class).equalTo("packageName", "com.example.added").l();
        assertTrue(record.installed);
        // ...and marks it uninstalled once the user removes it.
        shadowOf(app.getPackageManager()).deletePackage("com.example.added");
        assertEquals(ListenableWorker.Result.success(), runOnce(app, NapplicationUpdateWorker.class));
        // The second run keeps the record and clears installed, so the lookup still finds a row.
        assertFalse(realm.q(Episode.class).equalTo("packageName", "com.example.added").l().installed);
        realm.close();
    }

    @Test
    public void theCleanupWorkDeletesTheHistoryBeyondTheRetentionAndKeepsTheRest() throws Exception {
        NapApp app = (NapApp) RuntimeEnvironment.getApplication();
        // Over nine days another app posts a notification a day, which is captured, then removed.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        shadowOf(app.getSystemService(NotificationManager.class))
                .setNotificationListenerAccessGranted(new ComponentName(app, NotificationListener.class), true);
        NotificationListener listener = Robolectric.buildService(NotificationListener.class,
                new Intent(NotificationListenerService.SERVICE_INTERFACE)).create().bind().get();
        // Called by hand because the Robolectric-built service gets no connection callback from
        // the system.
        listener.onListenerConnected();
        settle();
        List<String> days = new ArrayList<>();
        for (int day = 0; day < 9; day++) {
            Notification n = new Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setContentTitle("Day " + day).setContentText("News of the day").build();
            String key = shadowOf(listener).addActiveNotification("com.example.news", day, n);
            for (StatusBarNotification sbn : listener.getActiveNotifications()) {
                if (!sbn.getKey().equals(key)) continue;
                // A settle after posting and after removing lets the background writes for each
                // step finish before the next one.
                listener.onNotificationPosted(sbn, listener.getCurrentRanking());
                settle();
                listener.onNotificationRemoved(sbn);
                settle();
            }
            days.add(key);
            // Advances Robolectric's clock by a day, so day 0 is captured first and day 8 last, a
            // day apart each.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        }
        // The user keeps a week of history (the settings' choice), and the cleanup work runs.
        ((SharedPreferences) ((SingletonComponentImpl) app.provide()).sharedPreferencesProvider.get()).edit()
                .putInt(app.getString(2131886677), 7).commit();
        assertEquals(ListenableWorker.Result.success(), runOnce(app, RealmCleanupWorker.class));
        Realm realm = Realm.getInstance(((SingletonComponentImpl) app.provide()).realmConfigurationProvider.get());
        for (int day = 0; day < 9; day++) {
            Notification2 stored = realm.where(Notification2.class).equalTo("key", days.get(day)).findFirst();
            // By the clock steps, day d was captured 9 − d days before the cleanup runs. Days 0
            // and 1 (9 and 8 days old) are expected gone, and days 2 to 8 (7 days old or newer)
            // are expected kept.
            assertEquals("day " + day, day >= 2, stored != null);
        }
        realm.close();
    }

    @Test
    public void aPackageAddedWhileInTheForegroundUpdatesTheAppRecords() {
        NapApp app = (NapApp) RuntimeEnvironment.getApplication();
        // Android creates the manifest's startup provider with the process (Robolectric leaves it to the test),
        // then the app comes to the foreground (ON_START).
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        ActivityController<SettingsActivity> foreground = Robolectric.buildActivity(SettingsActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        PackageInfo added = new PackageInfo();
        added.packageName = "com.example.fresh";
        added.applicationInfo = new ApplicationInfo();
        added.applicationInfo.packageName = added.packageName;
        added.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        shadowOf(app.getPackageManager()).installPackage(added);
        // The broadcast carries a package: URI, as the system's package-added broadcast does.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", added.packageName, null)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent update;
        // Drains the started-service queue until the updater's intent appears; null means it was
        // never started.
        do update = shadowOf(app).getNextStartedService();
        while (update != null && !NapplicationUpdaterForegroundIntentService.class.getName().equals(update.getComponent().getClassName()));
        assertNotNull("the package receiver starts the single-app refresh", update);
        // startCommand(0, 1) delivers the intent with no flags and start id 1.
        Robolectric.buildService(NapplicationUpdaterForegroundIntentService.class, update).create().startCommand(0, 1);
        Realm realm = Realm.getInstance(((SingletonComponentImpl) app.provide()).realmConfigurationProvider.get());
        Episode record = null;
        // Waits up to 100 rounds of 50 ms for the background refresh to write the record.
        for (int i = 0; i < 100 && record == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            record = realm.q(Episode.class).equalTo("packageName", added.packageName).l();
            if (record == null) sleep(50);
        }
        assertNotNull("the added app gets its record", record);
        assertTrue(record.installed);
        realm.close();
        // Back to the background: the process lifecycle is one for all tests of this JVM.
        foreground.pause().stop();
        // The process lifecycle posts its stop after a short delay; one second of clock covers it,
        // so later tests start in the background.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void anUpgradeFromDataVersion39PostsItsOneNotification() {
        NapApp app = (NapApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        NotificationConfig config = (NotificationConfig) ((SingletonComponentImpl) app.provide()).notificationConfigProvider.get();
        // commit() makes the stored value visible to the restarted start code at once.
        config.sharedPreferences.edit().putInt("26_key", 39).commit();
        restart(app);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        // Polls up to 100 rounds of 50 ms because the notification is posted from background work.
        for (int i = 0; i < 100 && posted.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(50);
            posted = shadowOf(notifications).getAllNotifications();
        }
        assertEquals(1, posted.size());
        assertEquals(app.getString(2131886548), posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        // The step is done: a further start posts nothing more.
        restart(app);
        // The count stays at one after the second restart, so the step ran only once.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    /**
     * The app starts again over its stored data. Android would make a new process; Robolectric keeps one
     * application object a test, whose start runs again.
     */
    private static void restart(NapApp app) {
        app.onCreate();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper and the background realm and IPC work run. */
    private static void settle() {
        // Eight rounds of idle plus 150 ms of real sleep, about 1.2 s, for background work to
        // finish and post its results.
        for (int i = 0; i < 8; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(150);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Wraps the interruption in an AssertionError, so callers need no throws clause and
            // the test fails.
            throw new AssertionError(e);
        }
    }

    /** Runs the work's worker once, as the app's WorkManager configuration makes it. */
    private static ListenableWorker.Result runOnce(NapApp app, Class<? extends ListenableWorker> worker) throws Exception {
        // Using the app's configured worker factory builds the worker with the app's dependencies,
        // not by reflection alone.
        ListenableFuture<ListenableWorker.Result> result = TestListenableWorkerBuilder.from(app, worker)
                .setWorkerFactory(app.getWorkManagerConfiguration().getWorkerFactory()).build().startWork();
        // Polls up to 200 rounds of 25 ms (about 5 s) while idling the main looper, since the
        // worker may need main-thread work to finish.
        for (int i = 0; i < 200 && !result.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        // If the future is still not done, get() gives up after one second with a
        // TimeoutException.
        return result.get(1, TimeUnit.SECONDS);
    }

    private static List<WorkInfo> awaitWork(WorkManager workManager, String name) throws Exception {
        // get() blocks until WorkManager answers the query. An empty list only means the work is
        // not there yet.
        List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork(name).get();
        for (int i = 0; i < 100 && infos.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            infos = workManager.getWorkInfosForUniqueWork(name).get();
        }
        // May still be empty after about 5 s; the caller's size check then fails.
        return infos;
    }
}
