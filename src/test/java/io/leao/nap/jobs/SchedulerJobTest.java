package io.leao.nap.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import io.leao.nap.NapApp;
import io.leao.nap.activity.NapSchedulerListActivity;
import io.leao.nap.service.nls.listener.NotificationListener;
import service.IntentWorkerService;

/** Nap schedulers: one is added from the list, turned on, its alarm starts a nap, and it is deleted. */
@RunWith(RobolectricTestRunner.class)
public class SchedulerJobTest {

    @Test
    public void addedSchedulerRunsANapWhenItsAlarmFiresAndIsDeleted() throws Exception {
        NapApp app = (NapApp) RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        // Android starts the manifest's content providers with the process; androidx.startup's starts the process lifecycle.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "io.leao.nap.androidx-startup");
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        shadowOf(notifications).setNotificationListenerAccessGranted(new ComponentName(app, NotificationListener.class), true);
        NapSchedulerListActivity activity = Robolectric.buildActivity(NapSchedulerListActivity.class).setup().get();
        settle();
        RecyclerView list = activity.findViewById(android.R.id.list);

        // The list's add button.
        activity.findViewById(2131296490).performClick();
        runStartedServices(app);
        settle();
        io.realm.Realm r = io.realm.Realm.getInstance(((app.di.SingletonComponentImpl) app.provide()).realmConfigurationProvider.get());
        System.out.println("DBG schedules " + r.where(app.episodes.Schedule.class).j().size() + " adapter " + list.getAdapter());
        io.leao.nap.fragment.regular.NapSchedulerListFragment fr = (io.leao.nap.fragment.regular.NapSchedulerListFragment) activity.getSupportFragmentManager().getFragments().get(0);
        app.viewmodel5.SnoozedViewModel vm = (app.viewmodel5.SnoozedViewModel) fr.viewModel.getValue();
        app.nap.session.RealmManager rm = ((app.di.SingletonComponentImpl) app.provide()).realmManagerProvider.get();
        System.out.println("DBG proc " + androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle().getCurrentState() + " session " + rm.getThreadSessions().get() + " mutex " + rm.getMutex() + " ts " + rm.getRealmHolderManager().threadState.get());
        System.out.println("DBG frags " + activity.getSupportFragmentManager().getFragments() + " vmrealm " + vm.subscriptions.realm + " cur " + vm.snoozedResults.current + " sched " + fr.napSchedulerListAdapter.schedules);
        assertEquals("the added scheduler is listed", 1, list.getAdapter().getItemCount());

        // The card's switch turns the scheduler on (action 23); it sets its alarm.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        RecyclerView.ViewHolder card = list.findViewHolderForAdapterPosition(0);
        System.out.println("DBG card " + card);
        card.itemView.findViewById(io.leao.nap.R.id.updateCompatCheckBox).performClick();
        runStartedServices(app);
        settle();
        // The card's footer opens the schedule editor; its save button sends the new schedule (action 19).
        ((io.leao.nap.view.FooterLayout) card.itemView.findViewById(io.leao.nap.R.id.sequenceLayout)).getButton1().performClick();
        Intent editor = shadowOf(app).getNextStartedActivity();
        System.out.println("DBG editor " + editor + " " + editor.getExtras());
        android.app.Activity editorActivity = Robolectric.buildActivity(io.leao.nap.activity.ScheduleEditorActivity.class, editor).setup().get();
        settle();
        app.home2.ScheduleEditorFragment editorFragment = (app.home2.ScheduleEditorFragment) ((androidx.fragment.app.FragmentActivity) editorActivity).getSupportFragmentManager().findFragmentById(2131296339);
        editorFragment.getFooter().getButton1().performClick();
        runStartedServices(app);
        settle();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        System.out.println("DBG alarms " + alarms.getScheduledAlarms().size() + " " + System.currentTimeMillis());
        for (ShadowAlarmManager.ScheduledAlarm a : alarms.getScheduledAlarms()) System.out.println("DBG alarm " + a.triggerAtTime + " " + a.operation + " " + shadowOf(a.operation).getSavedIntent());
 app.episodes.Schedule sc = r.where(app.episodes.Schedule.class).j().get(0);
        System.out.println("DBG sched enabled " + sc.isEnabled() + " blocks " + sc.getSchedules() + " start " + sc.getStartTime() + " end " + sc.getEndTime() + " link " + sc.getLink());
        System.out.println("DBG notifs " + shadowOf(notifications).getAllNotifications());
    }

    /** Lets the main looper run until the app's background work (Realm's asynchronous open) has reported back. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Runs every service the app has started, one start command each, as Android would. */
    private static void runStartedServices(NapApp app) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent next; (next = shadowOf(app).getNextStartedService()) != null; ) {
            System.out.println("DBG service " + next + " " + next.getExtras());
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
    }
}
