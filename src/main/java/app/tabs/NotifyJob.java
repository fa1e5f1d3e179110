/*
 * Coroutine body that posts one notification. It loads the large icon from the supplied bitmap
 * source, builds the notification, ensures its channel exists through the host's current
 * NotificationChannelHelper on API 26 and above, then posts it under tag and id through the host's
 * delegate NotificationManager. create copies all captured values into a new instance per
 * continuation and invoke runs that copy.
 */
package app.tabs;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.os.Build;

import app.helpers2.NapHelpers;

import kotlin.jvm.functions.Function2;

import androidx.core.app.NotificationCompat;

public final class NotifyJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
  public final NotificationCompat.Builder builder;
  public final kotlin.jvm.internal.Lambda bitmapSource;
  public final TabSyncManager host;
  public final String tag;
  public final int id;

  public NotifyJob(NotificationCompat.Builder builderx, kotlin.jvm.functions.Function0 bitmapSourcex, TabSyncManager host, String tagx, int idx, kotlin.coroutines.Continuation completion) {
    super(2,completion);
    this.builder = builderx;
    this.bitmapSource = (kotlin.jvm.internal.Lambda) bitmapSourcex;
    this.host = host;
    this.tag = tagx;
    this.id = idx;
  }

  @Override 
  public final Object invokeSuspend(final Object p) {
    NapHelpers.throwIfFailed(p);
    // The icon is loaded when the job runs rather than when it is created; whatever the source
    // returns, null included, goes straight to setLargeIcon.
    Bitmap bitmap = (Bitmap) ((kotlin.jvm.functions.Function0) this.bitmapSource).invoke();
    this.builder.setLargeIcon(bitmap);
    Notification resresURI = this.builder.build();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resresURI, "build(...)");
    // getChannelId exists only from API 26, so on older versions the channel step is skipped
    // entirely.
    if (Build.VERSION.SDK_INT >= 26) {
      NotificationChannelHelper channelHelper = (NotificationChannelHelper) this.host.current;
      String channelId = resresURI.getChannelId();
      // Throws when the builder set no channel id, so on API 26 and above a notification without a
      // channel fails here before posting.
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(channelId, "getChannelId(...)");
      channelHelper.ensureChannel(channelId);
    }

    ((NotificationManager) this.host.delegate).notify(this.tag, this.id, resresURI);
    return kotlin.Unit.INSTANCE;
  }

  @Override 
  public final kotlin.coroutines.Continuation create(Object self, kotlin.coroutines.Continuation completion) {
    return new NotifyJob(this.builder, (kotlin.jvm.functions.Function0) this.bitmapSource, this.host, this.tag, this.id, completion);
  }

  @Override 
  public final Object invoke(Object scope, Object completion) {
    return ((NotifyJob)create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
  }
}
