/*
 * Thin static wrappers that each forward their arguments in a single call to a platform API: job
 * content triggers and delays, notification actions and history, HTML parsing, locale lookup,
 * sending a pending intent and setting an exact alarm. The class holds no state, and being
 * abstract it cannot be instantiated directly, so callers use only the static methods.
 */
package app.compat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;

import android.app.Notification;
import android.app.job.JobInfo;
import android.net.Uri;
import android.os.LocaleList;
import android.text.Html;
import android.text.Spanned;

import java.util.Locale;

public abstract class ApiCompat {
    /**
     * initialOrchid is passed straight through as the flags argument of the platform constructor.
     */
    public static JobInfo.TriggerContentUri newTriggerContentUri(Uri uri, int initialOrchid) {
        return new JobInfo.TriggerContentUri(uri, initialOrchid);
    }

    public static Spanned fromHtml(String translation) {
        // No flags are passed, so the platform's default parsing options apply.
        return Html.fromHtml(translation, 0);
    }

    public static Locale firstLocale(LocaleList localeList) {
        // Only the first, highest-priority locale is returned, and the rest of the list is
        // ignored.
        return localeList.get(0);

    }

    public static void noOp() {

    }

    public static void setGeneratedRepliesAllowed(Notification.Action.Builder builder, boolean textString) {
        builder.setAllowGeneratedReplies(textString);
    }

    public static void clearRemoteInputHistory(Notification.Builder builder) {
        // Passing null sets no remote input history, removing any history shown in the
        // notification.
        builder.setRemoteInputHistory((CharSequence[]) null);
    }

    public static void setContentUpdateDelay(JobInfo.Builder originalBuilder, long delay) {
        // The delay, in milliseconds, is measured from the latest detected content change before
        // the job may run.
        originalBuilder.setTriggerContentUpdateDelay(delay);
    }

    public static void addTriggerContentUri(JobInfo.Builder originalBuilder, JobInfo.TriggerContentUri forAddingTriggers) {
        originalBuilder.addTriggerContentUri(forAddingTriggers);
    }

    public static void setContentMaxDelay(JobInfo.Builder originalBuilder, long maxDelayForContentChangesMs) {
        // This caps, in milliseconds, how long content changes can keep postponing the job.
        originalBuilder.setTriggerContentMaxDelay(maxDelayForContentChangesMs);
    }

    /** Sends with activity options (API 23+); a cancelled intent throws CanceledException. */
    public static void sendWithOptions(PendingIntent intent, Context context, PendingIntent.OnFinished onFinished, Bundle options) throws PendingIntent.CanceledException {
        // Result code 0 is sent with no fill-in intent, no handler for onFinished and no required
        // permission, so only options and onFinished take effect.
        intent.send(context, 0, null, onFinished, null, null, options);
    }

    /** An exact alarm that also fires in idle (doze) mode (API 23+); type 0 is RTC_WAKEUP. */
    public static void setExactAlarm(AlarmManager manager, long triggerAtMillis, PendingIntent operation) {
        // With this alarm type, triggerAtMillis is wall-clock epoch time, not elapsed time since
        // boot.
        manager.setExactAndAllowWhileIdle(0, triggerAtMillis, operation);
    }
}
