package app.tabs;

import android.app.NotificationManager;

import app.helpers2.NapHelpers;

import g6.p_2;

public final class CancelNotificationJob extends Z5.h_2 implements p_2 {
  public final TabSyncManager host;
  public final String tag;
  public final int id;

  public CancelNotificationJob(TabSyncManager tabSyncManager, String tag, int id, X5.d_2 completion) {
    super(2,completion);
    this.host = tabSyncManager;
    this.tag = tag;
    this.id = id;
  }

  @Override 
  public final Object p(final Object p) {
    // Runs before the cancel, so a failed result passed in stops the job first.
    NapHelpers.throwIfFailed(p);
    ((NotificationManager) host.navigator).cancel(tag, id);
    return U5.h_2.a;
  }

  @Override 
  public final X5.d_2 c(X5.d_2 completion, Object self) {
    // Makes a new job with the same tag and id for each completion.
    return new CancelNotificationJob(host, tag, id, completion);
  }

  @Override 
  public final Object l(Object scope, Object completion) {
    return ((CancelNotificationJob)c((X5.d_2) completion, scope)).p(U5.h_2.a);
  }
}
