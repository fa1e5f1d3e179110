package io.leao.nap.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Process;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import app.di.SingletonComponentImpl;
import app.episodes.Notification2;
import app.episodes.SnoozeState;
import app.nap.realmtasks.RealmActionLambda;
import app.nap.session.RealmManager;
import app.time.SnoozeTime;
import io.leao.nap.NapApp;
import io.leao.nap.R;
import io.leao.nap.service.main.snooze.SnoozeForegroundIntentService;
import io.leao.nap.service.nls.listener.NotificationListener;
import io.leao.nap.service.ipc.IpcServiceMain;
import app.ipc.IIpcServiceMain;
import app.notification5.NotificationEntry;
import android.os.RemoteException;
import java.util.HashMap;
import io.realm.Realm;

/**
 * Snooze: notifications of another app, stored by the main process's own storing code (the IPC handler that the
 * listener process calls), are snoozed (a preset length, a chosen time) and stored with their alarms; when an alarm
 * fires, the snooze ends and its notification comes back under it (the group that the "snoozed" notification is
 * posted for) and is posted again; a snooze cancelled before its time does not return. A group snoozed with "also
 * dismiss" (the system cancels the originals) comes back the same way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeJobTest.CancellingListenerShadow.class)
public class SnoozeJobTest {
    private static final String CHAT = "com.example.chat";

    @Test
    public void snoozedNotificationsReturnAtTheirAlarmAndACancelledOneDoesNot() {
        NapApp app = (NapApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        shadowOf(nm).setNotificationListenerAccessGranted(new ComponentName(app, NotificationListener.class), true);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // The other app is installed with its launcher icon, as on a device.
        PackageInfo chat = new PackageInfo();
        chat.packageName = CHAT;
        chat.applicationInfo = new ApplicationInfo();
        chat.applicationInfo.packageName = CHAT;
        chat.applicationInfo.icon = android.R.drawable.sym_def_app_icon;
        shadowOf(app.getPackageManager()).installPackage(chat);
        shadowOf(app.getPackageManager()).setApplicationIcon(CHAT, new ColorDrawable(Color.RED));
        Robolectric.buildActivity(io.leao.nap.activity.HomeActivity.class).setup();
        settle();

        // Three notifications of another app, handed to the main process's own storing code as the listener
        // process sends them over the IPC (IIpcServiceMain.sendDataMap).
        HashMap<String, String> groupKeys = new HashMap<>();
        ArrayList<NotificationEntry> entries = new ArrayList<>();
        for (int id = 1; id <= 3; id++) {
            Notification n = new Notification.Builder(app, "chat").setSmallIcon(android.R.drawable.sym_def_app_icon)
                    .setContentTitle("Message " + id).setContentText("text " + id).build();
            StatusBarNotification sbn = new StatusBarNotification(CHAT, CHAT, id, null, 10123, 0, n,
                    Process.myUserHandle(), null, System.currentTimeMillis());
            groupKeys.put(sbn.getKey(), sbn.getGroupKey());
            entries.add(new NotificationEntry(sbn, id, false, false));
        }
        Intent bind = new Intent(app, IpcServiceMain.class).setAction("io.leao.nap.action.24");
        IIpcServiceMain main = (IIpcServiceMain) Robolectric.buildService(IpcServiceMain.class, bind).create().get().onBind(bind);
        try {
            main.sendDataMap(groupKeys, entries);
        } catch (RemoteException e) {
            throw new AssertionError(e);
        }
        settle();
        long[] ids = capturedIds(app);
        assertEquals("three notifications captured", 3, ids.length);

        long now = System.currentTimeMillis();
        long chosen = now + TimeUnit.HOURS.toMillis(3);
        // As the snooze dialog sends them: a preset length, a chosen date and time, and one more preset.
        snooze(app, ids[0], SnoozeTime.HOUR_1.ordinal(), SnoozeTime.HOUR_1.resolve(now));
        snooze(app, ids[1], -1, chosen);
        snooze(app, ids[2], SnoozeTime.MINUTES_30.ordinal(), SnoozeTime.MINUTES_30.resolve(now));
        AlarmManager am = app.getSystemService(AlarmManager.class);
        List<Long> times = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) times.add(alarm.getTriggerAtMs());
        assertTrue("alarms at the snooze ends: " + times, times.contains(SnoozeTime.HOUR_1.resolve(now)) && times.contains(chosen)
                && times.contains(SnoozeTime.MINUTES_30.resolve(now)));

        // The third snooze is cancelled before its time, as SnoozeDialogFragment2's cancel sends it.
        run(app, new Intent(app, SnoozeForegroundIntentService.class).setAction("io.leao.nap.action.10")
                .putExtra("10____key", ids[2]).putExtra("11____key", -1L));
        assertEquals("stored: two held by their snoozes, the cancelled one free", "[snoozed, snoozed, -]", returnState(app, ids));

        // The app starts again after a reboot, which cleared the alarms: its start pass (NapApp's RealmActionLambda 1)
        // sets the two stored snoozes' alarms again.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) if (alarm.operation != null) am.cancel(alarm.operation);
        SingletonComponentImpl component = (SingletonComponentImpl) app.generatedComponent();
        Realm start = Realm.getInstance(component.realmConfigurationProvider.get());
        new RealmActionLambda(1, component.startupCoordinatorProvider.get()).invoke(start);
        start.close();
        times.clear();
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(am).getScheduledAlarms()) times.add(alarm.getTriggerAtMs());
        assertTrue("alarms set again at start: " + times, times.contains(SnoozeTime.HOUR_1.resolve(now)) && times.contains(chosen));

        // Time passes; each alarm fires as Android fires it, and the services it starts run.
        ShadowSystemClock.advanceBy(Duration.ofMillis(chosen + 1000 - now));
        for (int i = 0; i < 20 && shadowOf(am).peekNextScheduledAlarm() != null; i++) {
            shadowOf(am).fireAlarm(shadowOf(am).peekNextScheduledAlarm());
            settle();
            runStartedServices(app);
        }
        // Each snooze has ended: its notification is snoozed no more and is held, as come back, by the group that
        // posts the app's "snoozed" notification for it; the cancelled one has no group left and does not return.
        assertEquals("[returned, returned, -]", returnState(app, ids));
        // ...and each snoozed one is posted again, as the app's notification for its group, with a "snooze again" action.
        List<String> posted = new ArrayList<>();
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (n.actions != null && n.actions.length == 1) posted.add(String.valueOf(n.actions[0].title));
        }
        String again = app.getString(R.string.snooze_action);
        assertEquals("the two snoozed notifications come back, the cancelled one does not", List.of(again, again), posted);

        // A fourth notification, posted to the listener, whose group is snoozed for 30 minutes with "also dismiss": the
        // system cancels the original and tells the listener; at its alarm the group is posted again.
        NotificationListener listener = Robolectric.buildService(NotificationListener.class,
                new Intent(NotificationListenerService.SERVICE_INTERFACE)).create().bind().get();
        listener.onListenerConnected();
        StatusBarNotification report = SystemNotifications.post(listener, CHAT, 4, "Boss", "Weekly report");
        settle();
        Realm realm = Realm.getInstance(((SingletonComponentImpl) app.generatedComponent()).realmConfigurationProvider.get());
        long group = realm.where(SnoozeState.class).equalTo("items.key", report.getKey()).findFirst().getKey();
        realm.close();
        run(app, new Intent(app, SnoozeForegroundIntentService.class).setAction("io.leao.nap.action.11")
                .putExtra("11____key", group).putExtra("14____key", SnoozeTime.MINUTES_30.ordinal())
                .putExtra("13____key", SnoozeTime.MINUTES_30.resolve(System.currentTimeMillis())).putExtra("15____key", true));
        assertEquals(0, listener.getActiveNotifications().length);
        listener.onNotificationRemoved(report);
        for (int i = 0; i < 4; i++) settle(); // the listener reports a removal after half a second

        nm.cancelAll();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(31));
        for (int i = 0; i < 20 && shadowOf(am).peekNextScheduledAlarm() != null; i++) {
            shadowOf(am).fireAlarm(shadowOf(am).peekNextScheduledAlarm());
            settle();
            runStartedServices(app);
        }
        posted.clear();
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (n.actions != null && n.actions.length == 1) posted.add(String.valueOf(n.actions[0].title));
        }
        assertEquals("the group snoozed with \"also dismiss\" comes back", List.of(again), posted);
    }

    private static void snooze(NapApp app, long id, int preset, long until) {
        run(app, new Intent(app, SnoozeForegroundIntentService.class).setAction("io.leao.nap.action.11")
                .putExtra("10____key", id).putExtra("11____key", -1L).putExtra("9____key", -1L)
                .putExtra("14____key", preset).putExtra("13____key", until).putExtra("12____key", -1L)
                .putExtra("15____key", false));
    }

    private static void run(NapApp app, Intent intent) {
        app.startService(intent);
        runStartedServices(app);
    }

    /** Runs the services that the app has started, as Android would. */
    @SuppressWarnings("unchecked")
    private static void runStartedServices(NapApp app) {
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            try {
                Class<? extends android.app.Service> cls = (Class<? extends android.app.Service>) Class.forName(next.getComponent().getClassName());
                Robolectric.buildService(cls, next).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            settle();
        }
    }

    /** For each notification: "snoozed" while a snooze holds it, "returned" once a snooze has ended into it, else "-". */
    private static String returnState(NapApp app, long[] ids) {
        RealmManager manager = ((SingletonComponentImpl) app.componentManager.generatedComponent()).realmManagerProvider.get();
        Realm realm = Realm.getInstance(manager.getRealmConfiguration());
        try {
            List<String> states = new ArrayList<>();
            for (long id : ids) {
                Notification2 n = realm.q(Notification2.class).i("id", id).l();
                states.add(n.getReminderGroup() != null ? "snoozed" : n.getSubtasks().isEmpty() ? "-" : "returned");
            }
            return states.toString();
        } finally {
            realm.close();
        }
    }

    private static long[] capturedIds(NapApp app) {
        RealmManager manager = ((SingletonComponentImpl) app.componentManager.generatedComponent()).realmManagerProvider.get();
        Realm realm = Realm.getInstance(manager.getRealmConfiguration());
        try {
            List<Notification2> all = realm.q(Notification2.class).j();
            long[] ids = new long[all.size()];
            for (int i = 0; i < ids.length; i++) ids[i] = all.get(i).getNotificationId();
            return ids;
        } finally {
            realm.close();
        }
    }

    /** Lets the main looper and the app's worker loopers run what is queued. */
    private static void settle() {
        for (int i = 0; i < 5; i++) {
            for (Looper looper : ShadowLooper.getAllLoopers()) shadowOf(looper).idle();
            try {
                Thread.sleep(50); // the app's own background work (the package updater's scope) runs meanwhile
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
