/*
 * Coroutine body that takes the service out of the foreground state, choosing the call by platform
 * version. create and invoke build and run a fresh copy for each continuation.
 */
package app.tabs;

import android.app.Service;
import android.os.Build;

import app.helpers2.NapHelpers;

import app.tasks.ForegroundCompat;

import kotlin.jvm.functions.Function2;

public final class StopForegroundJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
  public final Service service;

  public StopForegroundJob(Service service, kotlin.coroutines.Continuation completion) {
    super(2,completion);
    this.service = service;
  }

  /**
   * The suppression covers the boolean stopForeground overload used in the else branch.
   */
  @SuppressWarnings("deprecation")
  @Override 
  public final Object invokeSuspend(final Object p) {
    NapHelpers.throwIfFailed(p);
    // From API 24 the call goes through ForegroundCompat; older versions use the boolean overload,
    // where true also removes the notification.
    if (Build.VERSION.SDK_INT >= 24) {
      ForegroundCompat.stopForeground(this.service);
    } else {
      this.service.stopForeground(true);
    }

    return kotlin.Unit.INSTANCE;
  }

  @Override 
  public final kotlin.coroutines.Continuation create(Object self, kotlin.coroutines.Continuation completion) {
    return new StopForegroundJob(this.service, completion);
  }

  @Override 
  public final Object invoke(Object scope, Object completion) {
    return ((StopForegroundJob)create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
  }
}
