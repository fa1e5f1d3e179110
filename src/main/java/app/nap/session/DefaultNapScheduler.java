/*
 * Implements the scheduler by delegating to app services: feed-load cancellation goes through the
 * shared SyncManager under its lock, alarms go through AlarmManager with pending intents from
 * ShortcutHelper, and session notifications are built here and handed to NapNotifier. The NapApp
 * context, preferences, sync manager and notifier are supplied once and never reassigned. The
 * IntResolver methods only delegate bit packing and unpacking to AppUtils, so combine, toIntValue
 * and sizeOf stay tied to those helpers.
 */
package app.nap.session;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.adapter.LoadTrigger;
import app.compat.AppUtilsKt;
import app.compat.NotificationSettings;
import app.episodes.ItemList;
import app.helpers.AppHelpers;
import app.helpers2.AppUtils;
import app.instance.NapAppHolder;
import app.notification.NapNotifier;
import app.notification.NotificationIconLambda;
import app.resources.StringResources;
import app.sync.PendingSyncContinuation;
import app.sync.ProviderEntry;
import app.sync.SyncManager;
import app.tabs.NotificationChannelType;

import io.leao.nap.NapApp;

import kotlin.jvm.internal.Intrinsics;


import swipe.IntResolver;

import androidx.core.app.NotificationCompat;
import app.shortcuts.ShortcutHelper;

public final class DefaultNapScheduler implements NapScheduler, IntResolver {
  public final NapApp context;
  public final SharedPreferences preferences;
  public final SyncManager feedLoadLauncher;
  public final NapNotifier notifier;

  public DefaultNapScheduler(
      NapApp context,
      SharedPreferences sharedPreferences,
      SyncManager feedLoadLauncher,
      NapNotifier notifierMain) {
    // Rejects any null argument up front through Intrinsics, so later methods use the fields
    // without their own null checks.
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
    Intrinsics.checkNotNullParameter(feedLoadLauncher, "feedLoadLauncher");
    Intrinsics.checkNotNullParameter(notifierMain, "notifierMain");
    this.context = context;
    this.preferences = sharedPreferences;
    this.feedLoadLauncher = feedLoadLauncher;
    this.notifier = notifierMain;
  }

  @Override
  public int combine(int first, int second) {
    // Packs two ints into one through AppUtils; toIntValue and sizeOf read the low and high parts
    // of such a packed value back out.
    return AppUtils.packTagBits(first, second);
  }

  @Override
  public void cancelFeedLoad(long jobId) {
    SyncManager launcher = this.feedLoadLauncher;
    // Locks the SyncManager itself so the compare-and-replace of currentState cannot interleave
    // with other code synchronized on the same object; a jobId of -1 means no job and does
    // nothing.
    synchronized (launcher) {
      if (jobId != -1L) {
        ProviderEntry current = launcher.currentState;
        // Acts only when the current entry was created with this jobId; a stale id or an empty
        // state leaves currentState untouched.
        if (current != null && current.createdAt == jobId) {
          LoadTrigger trigger = current.provider;
          // A repeating load is started again with a fresh request, otherwise it is dropped
          if (trigger.loading) {
            // The new entry keeps the same jobId and trigger, is stored as currentState first, and
            // is then passed to the continuation launched on the manager's coroutine scope.
            ProviderEntry next = launcher.currentState = new ProviderEntry(jobId, trigger);
            PendingSyncContinuation job = new PendingSyncContinuation(launcher, next, null);
            kotlinx.coroutines.BuildersKt.launch(launcher.coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, job);
          } else {
            launcher.currentState = null;
          }
        }
      }
    }
  }

  @Override
  public void startUpdater(String packageName) {
    Intrinsics.checkNotNullParameter(packageName, "packageName");
    context.startService(ShortcutHelper.createUpdaterIntent(context, packageName));
  }

  @Override
  public void scheduleAlarm(long entityId, long endTime) {
    NapApp app = context;
    Intrinsics.checkNotNullParameter(app, "$receiver");
    // Only an end time strictly between 0 and Long.MAX_VALUE schedules an alarm; for example 0, a
    // negative time or Long.MAX_VALUE cancels any alarm for the entity instead.
    if (0 < endTime && endTime < Long.MAX_VALUE) {
      PendingIntent pi = ShortcutHelper.createAlarmPendingIntent(app, entityId);
      AlarmManager am = NotificationSettings.getAlarmManager(app);
      // When scheduleExactAlarm returns false, the same pending intent is registered with plain
      // AlarmManager.set for the same time.
      if (!AppUtilsKt.scheduleExactAlarm(am, endTime, pi)) {
        am.set(0, endTime, pi);
      }
    } else {
      ShortcutHelper.cancelAlarm(app, entityId);
    }
  }

  @Override
  public void cancelAlarm(long entityId) {
    ShortcutHelper.cancelAlarm(context, entityId);
  }

  @Override
  public void launchSession(long sessionId) {
    NapApp app = context;
    Intrinsics.checkNotNullParameter(app, "$receiver");
    // Shows the dismiss intent built for this session id through NotificationSettings.show.
    NotificationSettings.show(app, AppHelpers.createDismissIntent(app, sessionId));
  }

  @Override
  public boolean isEnabled() {
    SharedPreferences prefs = preferences;
    Intrinsics.checkNotNullParameter(prefs, "$receiver");
    // The key and the default both come from app resources, read through the static application
    // instance rather than the injected context.
    String key = NapAppHolder.application.getString(2131886656);
    return prefs.getBoolean(key, StringResources.getBooleanResource(NapAppHolder.application, 2131034121));
  }

  @Override
  public int toIntValue(Integer integer) {
    return AppUtils.getLowBits(integer);
  }

  @Override
  public int sizeOf(Integer integer) {
    return AppUtils.getHighBits(integer);
  }

  @Override
  public void showSessionNotification(ItemList sessionEntity, boolean isDelayed) {
    NapNotifier notifier2 = notifier;
    notifier2.getClass();
    long entityId = sessionEntity.getItemId();
    int feedCount = sessionEntity.getRevisionCount();
    long startTime = sessionEntity.getStartTime();
    long endTime = sessionEntity.getEndTime();
    // The title depends only on isDelayed; the body is a plural string with feedCount used both to
    // pick the form and as its argument.
    int titleRes = isDelayed ? 2131886550 : 2131886549;
    NapApp context2 = (NapApp) notifier2.context;
    String title = context2.getString(titleRes);
    Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
    String text = StringResources.getQuantityString(context2, 2131755014, feedCount, feedCount);
    Intent contentIntentObj = StringResources.createSessionIntent(context2, entityId, startTime);
    // The cast keeps only the low 32 bits of the entity id; that value serves as both the pending
    // intent request code and the notification id.
    int notifId = (int) entityId;
    PendingIntent contentIntent = PendingIntent.getActivity(context2, notifId, contentIntentObj, 201326592);
    Intrinsics.checkNotNullExpressionValue(contentIntent, "getActivity(...)");
    Bundle bundle = new Bundle();
    // The extras carry the entity id, end time and start time so readers of the posted
    // notification can recover them.
    bundle.putLong("1____key", entityId);
    bundle.putLong("16____key", endTime);
    bundle.putLong("12____key", startTime);
    NotificationChannelType channel = NotificationChannelType.ChannelNapSessionHidden;
    NotificationCompat.Builder builder = new NotificationCompat.Builder(context2, "3_____key");
    builder.setSmallIcon(2131230989);
    builder.setContentTitle(title);
    builder.setContentText(text);
    builder.setContentIntent(contentIntent);
    builder.setExtras(bundle);
    builder.setPriority(NotificationCompat.PRIORITY_HIGH);
    // Auto-cancel removes the notification once its content intent, which opens the session, is
    // tapped.
    builder.setAutoCancel(true);
    NotificationIconLambda callback = new NotificationIconLambda(notifier2, 3);
    notifier2.postNotification("2______key", notifId, builder, callback);
  }
}
