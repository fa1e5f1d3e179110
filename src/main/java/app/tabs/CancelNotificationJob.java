/*
 * Coroutine body that cancels one posted notification, found by its tag and id, through the
 * NotificationManager held in the host's delegate field. create copies the captured host, tag and
 * id into a fresh instance for each continuation, and invoke starts that copy with Unit as the
 * resumed value.
 */
package app.tabs;

import android.app.NotificationManager;

import app.helpers2.NapHelpers;

import kotlin.jvm.functions.Function2;

public final class CancelNotificationJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
  public final TabSyncManager host;
  public final String tag;
  public final int id;

  public CancelNotificationJob(TabSyncManager tabSyncManager, String tag, int id, kotlin.coroutines.Continuation completion) {
    super(2,completion);
    this.host = tabSyncManager;
    this.tag = tag;
    this.id = id;
  }

  @Override 
  public final Object invokeSuspend(final Object p) {
    NapHelpers.throwIfFailed(p);
    ((NotificationManager) host.delegate).cancel(tag, id);
    return kotlin.Unit.INSTANCE;
  }

  @Override 
  public final kotlin.coroutines.Continuation create(Object self, kotlin.coroutines.Continuation completion) {
    return new CancelNotificationJob(host, tag, id, completion);
  }

  @Override 
  public final Object invoke(Object scope, Object completion) {
    // Each invoke builds a new instance, so the captured tag and id stay the same across runs.
    return ((CancelNotificationJob)create(scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
  }
}
