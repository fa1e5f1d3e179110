package io.leao.nap.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.di.SingletonComponentImpl;
import app.episodes.Episode;
import app.episodes.Schedule;
import app.home2.ScheduleEditorFragment;
import app.resources.StringResources;
import io.leao.nap.NapApp;
import io.leao.nap.R;
import io.leao.nap.activity.NapSchedulerListActivity;
import io.leao.nap.activity.ScheduleEditorActivity;
import io.leao.nap.service.main.nap_scheduler.NapSchedulerReceiver;
import io.leao.nap.service.nls.listener.NotificationListener;
import io.leao.nap.view.FooterLayout;
import io.leao.nap.view.PopupWindowImageView;
import io.realm.Realm;
import service.IntentWorkerService;

import java.util.HashSet;

/**
 * Nap schedulers: one is added from the list, turned on and given a schedule; its alarm starts a nap; it is
 * deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class SchedulerJobTest {

    @Test
    public void addedSchedulerStartsANapWhenItsAlarmFiresAndIsDeleted() throws Exception {
        NapApp app = (NapApp) RuntimeEnvironment.getApplication();
        // Android starts the manifest's content providers with the process; androidx.startup's starts the process
        // lifecycle, whose start opens the app's Realm session on the main thread.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "io.leao.nap.androidx-startup");
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        shadowOf(notifications).setNotificationListenerAccessGranted(new ComponentName(app, NotificationListener.class), true);
        // The system binds the listener, which registers with the main process (CaptureJobTest); two apps post.
        NotificationListener listener = Robolectric.buildService(NotificationListener.class,
                new Intent(NotificationListenerService.SERVICE_INTERFACE)).create().bind().get();
        listener.onListenerConnected();
        settle();
        post(listener, "com.example.chat", 1);
        post(listener, "com.example.news", 1);
        settle();
        NapSchedulerListActivity activity = Robolectric.buildActivity(NapSchedulerListActivity.class).setup().get();
        settle();
        RecyclerView list = activity.findViewById(android.R.id.list);

        // The list's add button sends id -1 to the scheduler service.
        activity.findViewById(2131296490).performClick();
        runStartedServices(app);
        assertEquals("the added scheduler is listed", 1, list.getAdapter().getItemCount());
        Realm realm = Realm.getInstance(((SingletonComponentImpl) app.provide()).realmConfigurationProvider.get());
        Schedule scheduler = realm.where(Schedule.class).findFirst();

        // The card's switch turns it on (action 23); the card's footer opens the schedule editor, whose save button
        // sends the new schedule (action 19): every day, all day. Its alarm is set.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        app.holder.ScheduleListHolder holder = (app.holder.ScheduleListHolder) list.findViewHolderForAdapterPosition(0);
        View card = holder.itemView;
        card.findViewById(R.id.updateCompatCheckBox).performClick();
        runStartedServices(app);
        assertTrue(scheduler.isEnabled());
        // Its apps: only the chat app (the selection's request, SchedulerSelectionViewModel).
        HashSet<Long> chosen = new HashSet<>();
        chosen.add(realm.where(Episode.class).equalTo("packageName", "com.example.chat").findFirst().getKey());
        app.startService(StringResources.createSchedulerIntent(app, scheduler.getId(), 0, chosen));
        runStartedServices(app);
        ((FooterLayout) card.findViewById(R.id.sequenceLayout)).getButton1().performClick();
        Activity editor = Robolectric.buildActivity(ScheduleEditorActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        settle();
        ((ScheduleEditorFragment) ((FragmentActivity) editor).getSupportFragmentManager().findFragmentById(2131296339))
                .getFooter().getButton1().performClick();
        runStartedServices(app);
        assertEquals(1, scheduler.requireSchedules().size());
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        Intent fires = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NapSchedulerReceiver.class.getName(), fires.getComponent().getClassName());
        assertEquals("io.leao.nap.action.22", fires.getAction());
        assertNull("no nap before the alarm", scheduler.getLink());

        // The alarm fires: the receiver hands it to the service (action 22), and the scheduler's nap starts.
        alarms.fireAlarm(alarm);
        runStartedServices(app);
        assertNotNull("the scheduler's nap runs", scheduler.getLink());
        assertNotNull("the nap notification is shown", napNotification(notifications));
        StatusBarNotification held = post(listener, "com.example.chat", 2);
        StatusBarNotification shown = post(listener, "com.example.news", 2);
        settle();
        assertFalse("the chosen app's notification is held back", active(listener, held));
        assertTrue("another app's is not", active(listener, shown));

        // The card's menu deletes it (action 3, after the confirmation).
        PopupWindowImageView menu = card.findViewById(R.id.teamLogoImageView);
        menu.onPopupListChildClickListener.accept(menu);
        settle();
        DialogFragment confirmation = (DialogFragment) holder.fragmentManager.findFragmentByTag(app.ui2.ServiceStarterFragment.class.getName());
        confirmation.getDialog().findViewById(android.R.id.button1).performClick();
        runStartedServices(app);
        assertEquals("the deleted scheduler is gone", 0, realm.where(Schedule.class).j().size());
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        realm.close();
    }

    /** The nap notification, once the notifier's background job has posted it (null after a few seconds). */
    private static Notification napNotification(NotificationManager notifications) throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            for (StatusBarNotification sbn : shadowOf(notifications).getActiveNotifications()) {
                if ("1______key".equals(sbn.getTag())) {
                    return sbn.getNotification();
                }
            }
            settle();
        }
        return null;
    }

    private static boolean active(NotificationListener listener, StatusBarNotification sbn) {
        for (StatusBarNotification one : listener.getActiveNotifications()) {
            if (one.getKey().equals(sbn.getKey())) {
                return true;
            }
        }
        return false;
    }

    /** The system's part: another app's notification is active, and the listener is told that it was posted. */
    private static StatusBarNotification post(NotificationListener listener, String pkg, int id) {
        Notification n = new Notification.Builder(RuntimeEnvironment.getApplication(), "chat")
                .setSmallIcon(android.R.drawable.ic_dialog_info).setContentTitle(pkg).setContentText("message " + id).build();
        String key = shadowOf(listener).addActiveNotification(pkg, id, n);
        for (StatusBarNotification sbn : listener.getActiveNotifications()) {
            if (sbn.getKey().equals(key)) {
                listener.onNotificationPosted(sbn, listener.getCurrentRanking());
                return sbn;
            }
        }
        throw new AssertionError(key);
    }

    /** Lets the main looper run until the app's background work (Realm's asynchronous open) has reported back. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs every service the app has started, and those the alarms' broadcasts start, one start command each. */
    private static void runStartedServices(NapApp app) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(next.getComponent().getClassName());
                Service service = Robolectric.buildService(cls, next).create().startCommand(0, 1).get();
                if (service instanceof IntentWorkerService) {
                    shadowOf(((IntentWorkerService) service).workerThread.getLooper()).idle();
                }
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        settle();
    }
}
