package io.leao.nap.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.startup.InitializationProvider;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.testing.TestListenableWorkerBuilder;

import com.google.common.util.concurrent.ListenableFuture;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import app.di.SingletonComponentImpl;
import app.episodes.Episode;
import app.scheduling.NotificationConfig;
import io.leao.nap.NapApp;
import io.leao.nap.activity.SettingsActivity;
import io.leao.nap.service.main.napplicationupdater.NapplicationUpdaterForegroundIntentService;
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
        List<WorkInfo> update = awaitWork(workManager, "1_______key");
        List<WorkInfo> cleanup = awaitWork(workManager, "2_______key");
        assertEquals(1, update.size());
        assertEquals(1, cleanup.size());

        // The update work, made by the app's worker factory, records an app that the user installs.
        PackageInfo added = new PackageInfo();
        added.packageName = "com.example.added";
        added.applicationInfo = new ApplicationInfo();
        added.applicationInfo.packageName = added.packageName;
        added.applicationInfo.flags = ApplicationInfo.FLAG_INSTALLED;
        shadowOf(app.getPackageManager()).installPackage(added);
        assertEquals(ListenableWorker.Result.success(), runOnce(app, NapplicationUpdateWorker.class));
        Realm realm = Realm.getInstance(((SingletonComponentImpl) app.provide()).realmConfigurationProvider.get());
        Episode record = realm.q(Episode.class).equalTo("packageName", "com.example.added").l();
        assertTrue(record.installed);
        // ...and marks it uninstalled once the user removes it.
        shadowOf(app.getPackageManager()).deletePackage("com.example.added");
        assertEquals(ListenableWorker.Result.success(), runOnce(app, NapplicationUpdateWorker.class));
        assertFalse(realm.q(Episode.class).equalTo("packageName", "com.example.added").l().installed);
        realm.close();
        assertEquals(ListenableWorker.Result.success(), runOnce(app, RealmCleanupWorker.class));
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
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.fromParts("package", added.packageName, null)));
        shadowOf(Looper.getMainLooper()).idle();
        Intent update;
        do update = shadowOf(app).getNextStartedService();
        while (update != null && !NapplicationUpdaterForegroundIntentService.class.getName().equals(update.getComponent().getClassName()));
        assertNotNull("the package receiver starts the single-app refresh", update);
        Robolectric.buildService(NapplicationUpdaterForegroundIntentService.class, update).create().startCommand(0, 1);
        Realm realm = Realm.getInstance(((SingletonComponentImpl) app.provide()).realmConfigurationProvider.get());
        Episode record = null;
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void anUpgradeFromDataVersion39PostsItsOneNotification() {
        NapApp app = (NapApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        NotificationConfig config = (NotificationConfig) ((SingletonComponentImpl) app.provide()).notificationConfigProvider.get();
        config.sharedPreferences.edit().putInt("26_key", 39).commit();
        restart(app);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(notifications).getAllNotifications();
        for (int i = 0; i < 100 && posted.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(50);
            posted = shadowOf(notifications).getAllNotifications();
        }
        assertEquals(1, posted.size());
        assertEquals(app.getString(2131886548), posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        // The step is done: a further start posts nothing more.
        restart(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
    }

    /** The process starts again over the same data: Android makes a new application object and creates it. */
    private static NapApp restart(NapApp app) {
        NapApp restarted = new NapApp();
        ReflectionHelpers.callInstanceMethod(Application.class, restarted, "attach",
                ReflectionHelpers.ClassParameter.from(Context.class, app.getBaseContext()));
        restarted.onCreate();
        shadowOf(Looper.getMainLooper()).idle();
        return restarted;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the work's worker once, as the app's WorkManager configuration makes it. */
    private static ListenableWorker.Result runOnce(NapApp app, Class<? extends ListenableWorker> worker) throws Exception {
        ListenableFuture<ListenableWorker.Result> result = TestListenableWorkerBuilder.from(app, worker)
                .setWorkerFactory(app.getWorkManagerConfiguration().getWorkerFactory()).build().startWork();
        for (int i = 0; i < 200 && !result.isDone(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return result.get(1, TimeUnit.SECONDS);
    }

    private static List<WorkInfo> awaitWork(WorkManager workManager, String name) throws Exception {
        List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork(name).get();
        for (int i = 0; i < 100 && infos.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            infos = workManager.getWorkInfosForUniqueWork(name).get();
        }
        return infos;
    }
}
