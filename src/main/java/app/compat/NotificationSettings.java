package app.compat;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.pm.ShortcutManager;
import android.os.Build;
import android.os.Process;

import java.util.List;
import java.util.WeakHashMap;

/**
 * System services the app looks up from a context, alarm cancelling and launching, and whether
 * this is the app's main process (the notification listener runs in a second one).
 */
public final class NotificationSettings {
    public static final WeakHashMap<Context, Object> weakCache = new WeakHashMap<>();

    private NotificationSettings() {
    }

    public static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public static AlarmManager alarmManager(Context context) {
        return getAlarmManager(context);
    }

    public static ShortcutManager getShortcutManager(Context context) {
        return (ShortcutManager) context.getSystemService(Context.SHORTCUT_SERVICE);
    }

    public static JobScheduler getJobScheduler(Context context) {
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    /** Cancels the alarm that was set with an equal PendingIntent. */
    public static void cancelAlarm(Context context, PendingIntent pendingIntent) {
        getAlarmManager(context).cancel(pendingIntent);
    }

    public static void cancel(Context context, PendingIntent pendingIntent) {
        cancelAlarm(context, pendingIntent);
    }

    /** Sends the PendingIntent; one that was cancelled meanwhile is ignored. */
    public static void show(Context context, PendingIntent pendingIntent) {
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException ignored) {
        }
    }

    /** True in the process named after the package, the one that is not the listener's. */
    public static boolean isMainProcess(Context context) {
        String processName = null;
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
        } else {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == Process.myPid()) {
                        processName = info.processName;
                    }
                }
            }
        }
        return processName == null || processName.equals(context.getPackageName());
    }
}
