/*
 * Coroutine body that puts a service into the foreground with a freshly built notification. It
 * loads the large icon from the icon source, builds the notification, and on API 26 and above
 * makes sure its channel exists through the current NotificationChannelHelper of the state holder,
 * which must be a TabSyncManager. It then calls startForeground on the service. create and invoke
 * copy the captured builder, icon source, state holder and service into a new instance and run it.
 */
package app.tabs;

import android.app.Notification;
import android.app.Service;
import android.graphics.Bitmap;
import android.os.Build;

import app.helpers2.NapHelpers;

import app.notification.NapNotifier;
import app.notification.NotificationIconLambda;

import kotlin.jvm.functions.Function2;

import androidx.core.app.NotificationCompat;

public final class StartForegroundJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
  public final NotificationCompat.Builder builder;
  public final NotificationIconLambda iconSource;
  public final NapNotifier stateHolder;
  public final Service service;

  public StartForegroundJob(NotificationCompat.Builder builderx, NotificationIconLambda iconSourcex, NapNotifier stateHolder, Service service,
                     kotlin.coroutines.Continuation completion) {
    super(2,completion);
    this.builder = builderx;
    this.iconSource = iconSourcex;
    this.stateHolder = stateHolder;
    this.service = service;
  }

  @Override 
  public final Object invokeSuspend(final Object p) {
    NapHelpers.throwIfFailed(p);
    // The icon is fetched each time the job runs, so a new bitmap replaces the builder's previous
    // large icon.
    Bitmap bitmap = (Bitmap) this.iconSource.invoke();
    this.builder.setLargeIcon(bitmap);
    Notification resresURI = this.builder.build();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(resresURI, "build(...)");
    if (Build.VERSION.SDK_INT >= 26) {
      // The declared type is NapNotifier, but the cast requires a TabSyncManager at runtime,
      // otherwise a ClassCastException is thrown.
      TabSyncManager mgr = (TabSyncManager) this.stateHolder;
      String channelId = resresURI.getChannelId();
      // A notification built without a channel id throws here on API 26 and above.
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(channelId, "getChannelId(...)");
      NotificationChannelHelper helper = (NotificationChannelHelper) mgr.current;
      helper.ensureChannel(channelId);

    }

    // Every run uses the fixed id -1, so repeated runs target the same foreground notification.
    this.service.startForeground(-1, resresURI);
    return kotlin.Unit.INSTANCE;
  }

  @Override 
  public final kotlin.coroutines.Continuation create(Object self, kotlin.coroutines.Continuation completion) {
    return new StartForegroundJob(this.builder, this.iconSource, this.stateHolder, this.service, completion);
  }

  @Override 
  public final Object invoke(Object scope, Object completion) {
    return ((StartForegroundJob)create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
  }
}
