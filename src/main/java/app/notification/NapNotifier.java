/*
 * Builds the ongoing nap-session notification and a loading notification used when a foreground
 * service starts, on top of TabSyncManager, which supplies the context, the coroutine store and
 * the inherited launchRequest and startLoad calls. updateNotification is the main path. A caller
 * passes a block that mutates the shared NotificationSettings. The method compares five fields
 * against a snapshot, writes changed duration, repeat and vibrate values to SharedPreferences,
 * then either builds and launches a new notification or calls startLoad. The LabelFormatter
 * overrides delegate all text to SideSheetHelper, and icons are supplied lazily through
 * NotificationIconLambda.
 */
package app.notification;

import app.tabs.NotificationChannelType;
import app.tabs.NotificationChannelHelper;
import app.tabs.TabSyncManager;
import app.tabs.StartForegroundJob;

import app.episodes.Episode;
import app.episodes.Podcast;

import app.datetime.DateInfo;
import app.datetime.DateTextFormatter;

import app.realm.RealmFlowHolder;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import io.leao.nap.NapApp;
import io.leao.nap.R;
import io.leao.nap.activity.HomeActivity;
import io.leao.nap.activity.NapSchedulerListActivity;
import io.leao.nap.service.main.nap.NapMessageService;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.CoroutineScope;

import androidx.core.app.NotificationCompat;

import ui.sidesheet.SideSheetHelper;

import app.resources.StringResources;

import app.view3.LabelFormatter;

import app.compat.AppUtilsKt;

public final class NapNotifier extends TabSyncManager implements LabelFormatter {
    /**
     * Shared, mutable settings object; updateNotification changes it in place through the caller's
     * block, so anything else holding the same instance sees the new values.
     */
    public final NotificationSettings settings;
    public final DateTextFormatter dateTimePrinter;
    public DateInfo napSession;

    /**
     * Only the settings and the date formatter are kept here; the other four arguments are passed
     * to TabSyncManager.
     */
    public NapNotifier(NapApp napApp, RealmFlowHolder realmFlowHolder, NotificationManager notificationManager, NotificationChannelHelper notificationChannelHelper, NotificationSettings notificationSettings, DateTextFormatter dateTimePrinter) {
        super(napApp, realmFlowHolder, notificationManager, notificationChannelHelper);
        Intrinsics.checkNotNullParameter(napApp, "context");
        Intrinsics.checkNotNullParameter(realmFlowHolder, "processScope");
        Intrinsics.checkNotNullParameter(notificationManager, "notificationManager");
        Intrinsics.checkNotNullParameter(notificationChannelHelper, "notificationChannelManager");
        Intrinsics.checkNotNullParameter(dateTimePrinter, "dateTimePrinter");
        this.settings = notificationSettings;
        this.dateTimePrinter = dateTimePrinter;
    }

    /**
     * The LabelFormatter overrides hold no logic of their own; each returns SideSheetHelper's
     * result unchanged, so text rules are changed there.
     */
    @Override
    public final String title(Episode episode, Podcast podcast) {
        return SideSheetHelper.resolveDistinct(episode, podcast);
    }

    @Override
    public final String subtitle(Episode episode, Podcast podcast) {
        return SideSheetHelper.resolveMessage(episode, podcast);
    }

    @Override
    public final String getLabel(Podcast podcast) {
        return SideSheetHelper.getDisplayText(podcast);
    }

    @Override
    public final String defaultName(Context ctx) {
        return SideSheetHelper.getCachedString(ctx);
    }

    /**
     * Builds a high-priority, auto-cancelling notification with the loading text, but hands it to
     * a StartForegroundJob only when the intent carries "26____key" as true; with a null intent or
     * a false or missing extra, the method returns without launching anything.
     */
    public final void startForegroundNotification(Service service, Intent intent) {
        NapApp napApp = (NapApp) this.context;
        String title = napApp.getString(R.string.service_notification_loading);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        PendingIntent actPrimary = StringResources.getPrimaryIntent(napApp);
        Bundle bundle = new Bundle();
        // "27____key" set to true is placed in the extras of both notifications this class builds.
        bundle.putBoolean("27____key", true);
        NotificationChannelType channelId = NotificationChannelType.ChannelNapSessionHidden;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(napApp, "1_____key");
        builder.setSmallIcon(R.drawable.ic_scheduled_nap);
        builder.setContentText(title);
        NotificationCompat.BigTextStyle nextAction = new NotificationCompat.BigTextStyle();
        nextAction.bigText(title);
        builder.setStyle(nextAction);
        builder.setContentIntent(actPrimary);
        builder.setExtras(bundle);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setAutoCancel(true);
        // Variant 4 reaches the default branch of NotificationIconLambda; the job receives the
        // lambda so the icon is loaded only when it runs.
        NotificationIconLambda notificationIconLambda = new NotificationIconLambda(this, 4);
        if (intent != null && intent.getBooleanExtra("26____key", false)) {
            StartForegroundJob job = new StartForegroundJob(builder, notificationIconLambda, this, service, null);
            // The job runs on the scope held in store with the default start mode, and this method
            // returns without waiting for it.
            BuildersKt.launch((CoroutineScope) this.store, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, job);
        }
    }

    /**
     * The block must accept NotificationSettings, as NapSessionCounterIncrement and
     * SettingsUpdateAction variants 0 and 1 do. Only napDurationMinutes, napRepeatCount and
     * vibrateEnabled are written back to preferences; enabled and showInNotifications stay in
     * memory and only decide whether a rebuild happens.
     */
    public final void updateNotification(Function1 updateBlock) {
        NotificationSettings notificationSettings = this.settings;
        notificationSettings.getClass();
        // The snapshot taken before the block runs is how changes are detected, so settings
        // mutated outside this method do not refresh the notification until a later call sees a
        // difference.
        boolean oldEnabled = notificationSettings.enabled;
        boolean oldVisible = notificationSettings.showInNotifications;
        int oldDuration = notificationSettings.napDurationMinutes;
        int oldRepeatCount = notificationSettings.napRepeatCount;
        boolean oldVibrate = notificationSettings.vibrateEnabled;
        updateBlock.invoke(notificationSettings);
        // changed is set to 1 by any differing field and never reset, so a single differing field
        // is enough to rebuild.
        int changed = oldEnabled != notificationSettings.enabled ? 1 : 0;
        if (oldVisible != notificationSettings.showInNotifications) {
            changed = 1;
        }
        int duration = notificationSettings.napDurationMinutes;
        SharedPreferences sharedPreferences = notificationSettings.preferences;
        // Example: duration goes from 20 to 25, so 25 is written under "13_key" and changed
        // becomes 1.
        if (oldDuration != duration) {
            Intrinsics.checkNotNullParameter(sharedPreferences, "$receiver");
            AppUtilsKt.putIntPref(sharedPreferences, "13_key", duration);
            changed = 1;
        }
        int repeatCount = notificationSettings.napRepeatCount;
        if (oldRepeatCount != repeatCount) {
            Intrinsics.checkNotNullParameter(sharedPreferences, "$receiver");
            AppUtilsKt.putIntPref(sharedPreferences, "14_key", repeatCount);
            changed = 1;
        }
        boolean vibrate = notificationSettings.vibrateEnabled;
        if (oldVibrate != vibrate) {
            Intrinsics.checkNotNullParameter(sharedPreferences, "$receiver");
            AppUtilsKt.putBooleanPref(sharedPreferences, "29_key", vibrate);
            changed = 1;
        }
        // When all five fields match the snapshot, neither launchRequest nor startLoad is called.
        if (changed == 0) {
            return;
        }
        boolean enabled = notificationSettings.enabled;
        int napDuration = notificationSettings.napDurationMinutes;
        int napRepeatCount = notificationSettings.napRepeatCount;
        boolean vibrateEnabled = notificationSettings.vibrateEnabled;
        boolean visible = notificationSettings.showInNotifications;
        // The session notification is built only when enabled and the duration is positive; a
        // duration of 0, which is the preference default, or a disabled state takes the startLoad
        // branch.
        if (enabled && napDuration > 0) {
            Object[] formatArgs = {napDuration};
            NapApp napApp = (NapApp) this.context;
            // The title is a plural chosen by the duration, with the duration also passed as its
            // format argument; for 25 the form for 25 is used and 25 is inserted.
            String quantityString = StringResources.getQuantityString(napApp, R.plurals.natificaion_on_hold_title, napDuration, formatArgs);
            String str;
            // A repeat count of 0 uses the single-nap text; any other count picks the plural for
            // that count from one of two resources, chosen by vibrateEnabled.
            if (napRepeatCount == 0) {
                str = napApp.getString(R.string.service_notification_napping_single_title);
            } else {
                str = StringResources.getQuantityString(napApp, vibrateEnabled ? R.plurals.service_notification_napping_repeat_title : R.plurals.service_notification_napping_repeat_title_not_silent, napRepeatCount, napRepeatCount);
            }
            Intrinsics.checkNotNull(str);
            Intent intent = new Intent(napApp, HomeActivity.class);
            intent.setAction("io.leao.nap.action.8");
            intent.setFlags(268435456);
            PendingIntent actMain = PendingIntent.getActivity(napApp, 0, intent, 201326592);
            Intrinsics.checkNotNullExpressionValue(actMain, "getActivity(...)");
            NotificationChannelType channelId;
            int priority;
            // Visible settings use the visible channel at priority -1, hidden settings use the
            // hidden channel at -2; the chosen channel's channelId string is given to the builder.
            if (visible) {
                channelId = NotificationChannelType.ChannelNapSessionVisible;
                priority = -1;
            } else {
                channelId = NotificationChannelType.ChannelNapSessionHidden;
                priority = -2;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("27____key", true);
            String cancelBtnLabel = napApp.getString(R.string.service_notification_cancel_button);
            Intrinsics.checkNotNullExpressionValue(cancelBtnLabel, "getString(...)");
            // The cancel button opens NapSchedulerListActivity, and the extend button starts
            // NapMessageService with action 4; this PendingIntent, the content intent and the
            // extend intent all use request code 0.
            PendingIntent actCancel = PendingIntent.getActivity(napApp, 0, new Intent(napApp, NapSchedulerListActivity.class), 201326592);
            Intrinsics.checkNotNullExpressionValue(actCancel, "getActivity(...)");
            // The extend label is pluralised on the same duration as the title.
            String extendBtnLabel = StringResources.getString(napApp, R.plurals.service_notification_add_time, napDuration);
            int serviceTag = NapMessageService.tag;
            Intent intent2 = new Intent(napApp, NapMessageService.class);
            intent2.setAction("io.leao.nap.action.4");
            PendingIntent actExtend = PendingIntent.getService(napApp, 0, intent2, 201326592);
            Intrinsics.checkNotNullExpressionValue(actExtend, "getService(...)");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(napApp, channelId.channelId);
            builder.setSmallIcon(R.drawable.ic_scheduled_nap);
            builder.setContentTitle(quantityString);
            builder.setContentText(str);
            builder.setContentIntent(actMain);
            builder.setExtras(bundle);
            builder.setPriority(priority);
            // Ongoing, unlike the auto-cancelling loading notification.
            builder.setOngoing(true);
            builder.addAction(0, cancelBtnLabel, actCancel);
            builder.addAction(0, extendBtnLabel, actExtend);
            // Launched with tag "1______key" and id 0; the else branch passes the same id and tag
            // to startLoad.
            launchRequest("1______key", 0, builder, new NotificationIconLambda(this, 2));
        } else {
            startLoad(0, "1______key");
        }
    }
}
