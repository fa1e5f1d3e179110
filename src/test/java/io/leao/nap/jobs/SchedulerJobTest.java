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
import android.view.ViewGroup;
import android.widget.TextView;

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
import app.adapter.TimeBlockViewHolder;
import app.compat.AppUtilsKt;
import app.episodes.Insets2;
import app.episodes.Schedule2;
import app.home2.ScheduleListFragment;
import app.ui2.SchedulerRestartFragment;
import app.home2.ScheduleEditorFragment;
import io.leao.nap.NapApp;
import io.leao.nap.R;
import io.leao.nap.activity.NapSchedulerListActivity;
import io.leao.nap.activity.ScheduleEditorActivity;
import io.leao.nap.service.main.nap_scheduler.NapSchedulerReceiver;
import io.leao.nap.service.nls.listener.NotificationListener;
import io.leao.nap.view.FooterLayout;
import io.leao.nap.view.PopupWindowImageView;
import io.melnolor.datetimepicker.time.TimePicker;
import io.realm.Realm;
import service.IntentWorkerService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;

/**
 * Nap schedulers: two are added from the list and turned on, one for chosen apps with a weekday time window, one
 * saved with no day; the first one's alarm starts a nap that holds back the chosen app's notifications and shows the
 * nap notification, whose buttons add time and lead to ending the nap; it is deleted with its alarm.
 */
@RunWith(RobolectricTestRunner.class)
public class SchedulerJobTest {

    @Test
    public void schedulerNapHoldsBackChosenAppsUntilItEndsAndIsDeleted() throws Exception {
        // A spinner reports its selection in the layout after setSelection, as on a device (Robolectric's legacy
        // spinner calls the listener inside it), so that SimpleSpinner tells a changed choice from the same one.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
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
        Realm realm = Realm.getInstance(((SingletonComponentImpl) app.provide()).realmConfigurationProvider.get());
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

        // The list's add button sends id -1 to the scheduler service; the card's switch turns it on (action 23).
        View card = addScheduler(activity, list, 0);
        Schedule scheduler = realm.where(Schedule.class).findFirst();
        assertTrue(scheduler.isEnabled());
        // Its apps: "Only chosen apps…" in the card's spinner opens the app picker, where the chat app is checked and
        // confirmed (SchedulerSelectionViewModel, action 18); the card's title says so.
        pickApps(card, 1, realm.where(Episode.class).equalTo("packageName", "com.example.chat").findFirst().getKey());
        assertEquals(0, scheduler.getRepeat().getAppCount());
        assertEquals("com.example.chat", ((Episode) scheduler.getRepeat().getApplicationsOrThrow().get(0)).getPackageName());
        assertEquals("Only", cardTitle(list, 0));
        // Its Do Not Disturb mode: a tap on the "Total silence" row chooses it, and Save stores it (action 21).
        card.findViewById(R.id.stackImageView).performClick();
        FragmentActivity modes = Robolectric.buildActivity(io.leao.nap.activity.InterruptionModeEditorActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        settle();
        app.home2.InterruptionModeFragment modeEditor = (app.home2.InterruptionModeFragment) modes.getSupportFragmentManager().findFragmentById(2131296338);
        RecyclerView rows = layOut((RecyclerView) modeEditor.binding.e_2, 800);
        assertEquals("the first row is mode 0", "All", ((app.adapter.InterruptionModeViewHolder) rows.findViewHolderForAdapterPosition(0)).layout.getTitleTextView().getText().toString());
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        modeEditor.getFooter().getButton1().performClick();
        runStartedServices(app);
        assertEquals(3, scheduler.getPriority());
        // The card's footer opens the schedule editor, whose save button sends the schedule (action 19): chosen
        // weekdays (today's), one time window (from this hour, two hours long). Its alarm is set for the window's start.
        ScheduleEditorFragment editor = openEditor(card);
        editor.getDayModeLayout().getSpinner().setSelection(1);
        layOut(editor.getDayOfWeekList(), 100).findViewHolderForAdapterPosition(LocalDate.now().getDayOfWeek().getValue() - 1)
                .itemView.performClick();
        editor.getTimeModeLayout().getSpinner().setSelection(1);
        RecyclerView blocks = editor.getBinding().timeBlockList;
        int hour = LocalTime.now().getHour();
        pickTime(editor, ((TimeBlockViewHolder) layOut(blocks, 200).findViewHolderForAdapterPosition(0)).layout.getStartTextView(), hour, 0);
        pickTime(editor, ((TimeBlockViewHolder) layOut(blocks, 200).findViewHolderForAdapterPosition(0)).layout.getEndTextView(), (hour + 2) % 24, 0);
        editor.getFooter().getButton1().performClick();
        runStartedServices(app);
        assertEquals(1, scheduler.requireSchedules().size());
        assertEquals("its window starts today at the chosen hour", LocalDate.now().atTime(hour, 0).atZone(ZoneId.systemDefault())
                .toInstant().toEpochMilli(), scheduler.getStartTime());
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        Intent fires = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NapSchedulerReceiver.class.getName(), fires.getComponent().getClassName());
        assertEquals("io.leao.nap.action.22", fires.getAction());
        assertNull("no nap before the alarm", scheduler.getLink());

        // A second scheduler, for all apps, saved with the weekday mode and no day chosen: the schedule is kept, with
        // no window and no alarm.
        View card2 = addScheduler(activity, list, 1);
        Schedule allDay = realm.where(Schedule.class).equalTo("id", 1L).findFirst();
        // Its apps: "All apps except…", with the news app.
        pickApps(card2, 2, realm.where(Episode.class).equalTo("packageName", "com.example.news").findFirst().getKey());
        assertEquals("All apps except", cardTitle(list, 1));
        assertEquals(1, allDay.getRepeat().getAppCount());
        assertEquals("com.example.news", ((Episode) allDay.getRepeat().getApplicationsOrThrow().get(0)).getPackageName());
        ScheduleEditorFragment editor2 = openEditor(card2);
        editor2.getDayModeLayout().getSpinner().setSelection(1);
        editor2.getFooter().getButton1().performClick();
        runStartedServices(app);
        assertEquals(1, allDay.requireSchedules().size());
        assertEquals(0L, allDay.getStartTime());
        assertEquals("no alarm for a schedule with no day", 1, alarms.getScheduledAlarms().size());

        // The first one's alarm fires: the receiver hands it to the service (action 22), and its nap starts, shown in
        // the nap notification; the chat app's notification is held back, the other app's is not.
        alarms.fireAlarm(alarm);
        runStartedServices(app);
        assertNotNull("the scheduler's nap runs", scheduler.getLink());
        assertNotNull("the nap notification is shown", napNotification(notifications));
        StatusBarNotification held = post(listener, "com.example.chat", 2);
        StatusBarNotification shown = post(listener, "com.example.news", 2);
        settle();
        assertFalse("the chosen app's notification is held back", active(listener, held));
        assertTrue("another app's is not", active(listener, shown));

        // The second one gets an all-day schedule too: "Every day" hides the dates that another mode shows, and the
        // weekdays; its alarm starts a nap with no end.
        ScheduleEditorFragment editor3 = openEditor(layOut(list, 800).findViewHolderForAdapterPosition(1).itemView);
        editor3.getDayModeLayout().getSpinner().setSelection(2);
        assertEquals(View.VISIBLE, editor3.getDayList().getVisibility());
        editor3.getDayModeLayout().getSpinner().setSelection(0);
        assertEquals(View.GONE, editor3.getDayList().getVisibility());
        assertEquals(View.GONE, editor3.getDayOfWeekList().getVisibility());
        editor3.getFooter().getButton1().performClick();
        runStartedServices(app);
        for (ShadowAlarmManager.ScheduledAlarm next : alarms.getScheduledAlarms()) {
            if (shadowOf(next.operation).getSavedIntent().getLongExtra("2____key", -1L) == 1L) {
                alarms.fireAlarm(next);
            }
        }
        runStartedServices(app);
        assertEquals(Long.MAX_VALUE, allDay.getLink().getEndTime());

        // The nap notification counts the running naps; its second button (NapMessageService action 4) lets them
        // end: the first scheduler starts again only after its nap's end; the nap with no end stops, and its
        // scheduler is turned off.
        assertEquals("2 naps holding notifications", napNotification(notifications).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Let 2 naps end", napNotification(notifications).actions[1].title.toString());
        long end = scheduler.getLink().getEndTime();
        napNotification(notifications).actions[1].actionIntent.send();
        runStartedServices(app);
        assertEquals(end + 1, scheduler.getStartTime());
        assertNotNull(scheduler.getLink());
        assertNull(allDay.getLink());
        assertFalse(allDay.isEnabled());

        // Cancel (its first button) opens the scheduler list, where the card's switch turns the scheduler off: the
        // nap ends, and the nap notification goes.
        assertEquals(NapSchedulerListActivity.class.getName(), shadowOf(napNotification(notifications).actions[0].actionIntent)
                .getSavedIntent().getComponent().getClassName());
        app.holder.ScheduleListHolder holder = (app.holder.ScheduleListHolder) list.findViewHolderForAdapterPosition(0);
        holder.itemView.findViewById(R.id.updateCompatCheckBox).performClick();
        runStartedServices(app);
        assertNull("the nap ends", scheduler.getLink());
        assertNull("its notification goes", napNotification(notifications));

        // Turned on again, its alarm is set; the card's menu deletes it (action 3, after the confirmation), and its
        // alarm is cancelled.
        holder.itemView.findViewById(R.id.updateCompatCheckBox).performClick();
        runStartedServices(app);
        assertEquals(1, alarms.getScheduledAlarms().size());
        PopupWindowImageView menu = holder.itemView.findViewById(R.id.teamLogoImageView);
        menu.onPopupListChildClickListener.accept(menu);
        settle();
        DialogFragment confirmation = (DialogFragment) holder.fragmentManager.findFragmentByTag(app.ui2.ServiceStarterFragment.class.getName());
        confirmation.getDialog().findViewById(android.R.id.button1).performClick();
        runStartedServices(app);
        assertEquals("the deleted scheduler is gone", 1, realm.where(Schedule.class).j().size());
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        realm.close();
    }

    /**
     * A schedule is copied from another scheduler's (the editor's menu lists every schedule), a second one is given
     * chosen dates, which the summary under the date grid names; the copied one's Remove asks first, then sends
     * action 20, and the scheduler's alarm follows the dated schedule alone. The Realm stand-in keeps what earlier
     * tests of the process stored, so the two new cards follow the n cards already listed.
     */
    @Test
    public void scheduleIsCopiedDatedAndRemovedAfterAsking() throws Exception {
        NapApp app = (NapApp) RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "io.leao.nap.androidx-startup");
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationListenerAccessGranted(
                new ComponentName(app, NotificationListener.class), true);
        NapSchedulerListActivity activity = Robolectric.buildActivity(NapSchedulerListActivity.class).setup().get();
        settle();
        RecyclerView list = activity.findViewById(android.R.id.list);
        Realm realm = Realm.getInstance(((SingletonComponentImpl) app.provide()).realmConfigurationProvider.get());
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        int hour = LocalTime.now().getHour();
        int n = list.getAdapter().getItemCount();
        ScheduleEditorFragment editor = openEditor(addScheduler(activity, list, n));
        editor.getDayModeLayout().getSpinner().setSelection(1);
        layOut(editor.getDayOfWeekList(), 100).findViewHolderForAdapterPosition(LocalDate.now().getDayOfWeek().getValue() - 1)
                .itemView.performClick();
        editor.getTimeModeLayout().getSpinner().setSelection(1);
        RecyclerView blocks = editor.getBinding().timeBlockList;
        pickTime(editor, ((TimeBlockViewHolder) layOut(blocks, 200).findViewHolderForAdapterPosition(0)).layout.getStartTextView(), hour, 0);
        pickTime(editor, ((TimeBlockViewHolder) layOut(blocks, 200).findViewHolderForAdapterPosition(0)).layout.getEndTextView(), (hour + 2) % 24, 0);
        editor.getFooter().getButton1().performClick();
        runStartedServices(app);

        // The second scheduler's editor: the menu's copy item lists the schedules, a tap on one fills the editor.
        addScheduler(activity, list, n + 1);
        ScheduleEditorFragment copy = openEditor(layOut(list, 3000).findViewHolderForAdapterPosition(n + 1).itemView);
        shadowOf(copy.requireActivity()).clickMenuItem(R.id.action_cancel);
        settle();
        ScheduleListFragment schedules = (ScheduleListFragment) copy.getParentFragmentManager().findFragmentById(R.id.content);
        layOut(schedules.getEmptyRecyclerView(), 400).findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        copy.getFooter().getButton1().performClick();
        runStartedServices(app);
        Schedule second = ((app.holder.ScheduleListHolder) layOut(list, 3000).findViewHolderForAdapterPosition(n + 1)).schedule;
        Schedule2 copied = second.requireSchedules().get(0);
        assertEquals(LocalDate.now().getDayOfWeek().getValue(), (int) copied.getDaysOfWeek().get(0));
        assertEquals(hour, ((Insets2) copied.getTimeBlocks().get(0)).getStartHour());

        // A dated schedule for the same scheduler: the summary names the chosen days (1, 2 and 4 days ahead).
        ScheduleEditorFragment dated = openEditor(layOut(list, 3000).findViewHolderForAdapterPosition(n + 1).itemView);
        dated.getDayModeLayout().getSpinner().setSelection(2);
        for (int offset : new int[]{1, 2, 4}) {
            dated.getDayList().scrollToPosition(offset);
            layOut(dated.getDayList(), 200).findViewHolderForAdapterPosition(offset).itemView.performClick();
        }
        RecyclerView summary = layOut(dated.getBinding().daySummaryList, 400);
        StringBuilder named = new StringBuilder();
        for (int i = 0; i < summary.getChildCount(); i++) {
            named.append(((TextView) summary.getChildAt(i).findViewById(android.R.id.text2)).getText()).append(", ");
        }
        for (int offset : new int[]{1, 2, 4}) {
            String day = AppUtilsKt.formatDay(LocalDate.now().plusDays(offset), dated.getDaySummaryListAdapter().printer);
            assertTrue(named + " names " + day, named.toString().contains(day + ", "));
        }
        dated.getFooter().getButton1().performClick();
        runStartedServices(app);
        assertEquals(2, second.requireSchedules().size());

        // The copied schedule's Remove asks; confirmed, action 20 takes it out and the alarm moves to tomorrow.
        app.holder.ScheduleListHolder holder = (app.holder.ScheduleListHolder) layOut(list, 3000).findViewHolderForAdapterPosition(n + 1);
        RecyclerView rows = layOut(holder.itemView.findViewById(R.id.teamRecyclerView), 400);
        ((ViewGroup) rows.findViewHolderForAdapterPosition(0).itemView).getChildAt(3).performClick();
        settle();
        assertEquals("nothing is removed before the answer", 2, second.requireSchedules().size());
        DialogFragment confirmation = (DialogFragment) holder.fragmentManager.findFragmentByTag(SchedulerRestartFragment.class.getName());
        confirmation.getDialog().findViewById(android.R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("io.leao.nap.action.20", shadowOf(app).peekNextStartedService().getAction());
        runStartedServices(app);
        assertEquals(1, second.requireSchedules().size());
        assertEquals(2, second.requireSchedules().get(0).getDayMode());
        long tomorrow = LocalDate.now().plusDays(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        List<Long> starts = new ArrayList<>();
        for (ShadowAlarmManager.ScheduledAlarm next : alarms.getScheduledAlarms()) {
            if (shadowOf(next.operation).getSavedIntent().getLongExtra("2____key", -1L) == second.getKey()) {
                starts.add(next.triggerAtTime);
            }
        }
        assertEquals("the dated schedule's alarm only", Collections.singletonList(tomorrow), starts);

        // A weekday schedule with all seven weekdays picked: its summary row on the card reads "Every day".
        ScheduleEditorFragment week = openEditor(layOut(list, 3000).findViewHolderForAdapterPosition(n + 1).itemView);
        week.getDayModeLayout().getSpinner().setSelection(1);
        for (int day = 0; day < 7; day++) {
            layOut(week.getDayOfWeekList(), 100).findViewHolderForAdapterPosition(day).itemView.performClick();
        }
        week.getFooter().getButton1().performClick();
        runStartedServices(app);
        assertEquals(7, second.requireSchedules().get(1).requireDaysOfWeek().size());
        holder = (app.holder.ScheduleListHolder) layOut(list, 3000).findViewHolderForAdapterPosition(n + 1);
        rows = layOut(holder.itemView.findViewById(R.id.teamRecyclerView), 400);
        assertEquals("Every day", ((app.adapter.ScheduleSummaryHolder) rows.findViewHolderForAdapterPosition(1)).firstLine.getText().toString());
        realm.close();
    }

    /** Adds a scheduler with the list's button and turns it on with its card's switch; returns the card. */
    private static View addScheduler(Activity activity, RecyclerView list, int position) throws InterruptedException {
        activity.findViewById(2131296490).performClick();
        runStartedServices((NapApp) activity.getApplication());
        assertEquals("the added scheduler is listed", position + 1, list.getAdapter().getItemCount());
        View card = layOut(list, 800).findViewHolderForAdapterPosition(position).itemView;
        card.findViewById(R.id.updateCompatCheckBox).performClick();
        runStartedServices((NapApp) activity.getApplication());
        return card;
    }

    /** Picks the card spinner's app choice at this position; in the app picker it opens, checks the app and confirms. */
    private static void pickApps(View card, int position, long appKey) throws InterruptedException {
        ((android.widget.Spinner) card.findViewById(R.id.repeatSpinner)).setSelection(position);
        settle();
        app.holder.ScheduleListHolder holder = (app.holder.ScheduleListHolder) ((RecyclerView) card.getParent()).getChildViewHolder(card);
        app.ui2.SearchDialogFragment picker = (app.ui2.SearchDialogFragment) holder.fragmentManager.findFragmentByTag("u3.q0");
        RecyclerView apps = picker.getListView();
        for (int i = 0; i < apps.getChildCount(); i++) {
            if (apps.getChildItemId(apps.getChildAt(i)) == appKey) apps.getChildAt(i).performClick();
        }
        // The app posted here but is not installed: its row is tagged so (RealmItemAdapter.bindItem).
        String tagged = ((app.holder.NapplicationSelectionHolder) apps.findViewHolderForItemId(appKey)).getLayout().subtitleTextView.getText().toString();
        assertTrue(tagged, tagged.contains("Not installed"));
        ((androidx.appcompat.app.AlertDialog) picker.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        runStartedServices((NapApp) card.getContext().getApplicationContext());
    }

    /** The title of the app choice that the card at this position shows. */
    private static String cardTitle(RecyclerView list, int position) {
        android.widget.Spinner spinner = layOut(list, 800).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.repeatSpinner);
        View choice = spinner.getAdapter().getView(spinner.getSelectedItemPosition(), null, spinner);
        return ((android.widget.TextView) choice.findViewById(android.R.id.text1)).getText().toString();
    }

    private static RecyclerView layOut(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        return list;
    }

    /** A tap on a time field opens the time picker, where the time is set and confirmed. */
    private static void pickTime(ScheduleEditorFragment editor, View field, int hour, int minute) throws InterruptedException {
        field.performClick();
        settle();
        DialogFragment picker = (DialogFragment) editor.getParentFragmentManager().findFragmentByTag("p3.f");
        TimePicker time = picker.getDialog().findViewById(2131296887);
        time.setCurrentHour(hour);
        time.setCurrentMinute(minute);
        picker.getDialog().findViewById(android.R.id.button1).performClick();
        settle();
    }

    /** The card's footer button opens the schedule editor for a new schedule. */
    private static ScheduleEditorFragment openEditor(View card) throws InterruptedException {
        ((FooterLayout) card.findViewById(R.id.sequenceLayout)).getButton1().performClick();
        Activity editor = Robolectric.buildActivity(ScheduleEditorActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        settle();
        return (ScheduleEditorFragment) ((FragmentActivity) editor).getSupportFragmentManager().findFragmentById(2131296339);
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
        return SystemNotifications.post(listener, pkg, id, pkg, "message " + id);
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
