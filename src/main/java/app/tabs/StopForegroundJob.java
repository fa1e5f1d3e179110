package app.tabs;

import android.app.Service;
import android.os.Build;

import app.helpers2.NapHelpers;

import app.tasks.ForegroundCompat;

import g6.p_2;

public final class StopForegroundJob extends Z5.h_2 implements p_2 {
  public final Service service;

  public StopForegroundJob(Service service, X5.d_2 completion) {
    super(2,completion);
    this.service = service;
  }

  @SuppressWarnings("deprecation")
  @Override 
  public final Object p(final Object p) {
    NapHelpers.throwIfFailed(p);
    // From API 24 the call goes through ForegroundCompat; before that, stopForeground(true) also
    // removes the notification.
    if (Build.VERSION.SDK_INT >= 24) {
      ForegroundCompat.stopForeground(this.service);
    } else {
      this.service.stopForeground(true);
    }

    return U5.h_2.a;
  }

  @Override 
  public final X5.d_2 c(X5.d_2 completion, Object self) {
    return new StopForegroundJob(this.service, completion);
  }

  @Override 
  public final Object l(Object scope, Object completion) {
    return ((StopForegroundJob)c((X5.d_2) completion, scope)).p(U5.h_2.a);
  }
}
