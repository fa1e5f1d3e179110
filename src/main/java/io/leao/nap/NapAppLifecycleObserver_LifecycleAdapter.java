package io.leao.nap;

import logging.MethodCallLogger;

import androidx.lifecycle.Lifecycle;

public class NapAppLifecycleObserver_LifecycleAdapter {
  public final NapAppLifecycleObserver mReceiver;

  public NapAppLifecycleObserver_LifecycleAdapter(NapAppLifecycleObserver receiver) {
    this.mReceiver = receiver;
  }

  public final void callMethods(Lifecycle.Event event, boolean onAnyCalled, MethodCallLogger logger) {
    boolean hasLogger = logger != null;
    // When onAny has already been called, nothing is forwarded.
    if (onAnyCalled) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // Without a logger every call goes through; with one, each call runs only if approved by
      // name.
      if (!hasLogger || logger.approveCall("onStart")) {
        mReceiver.onStart();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onStop")) {
        mReceiver.onStop();
      }
      return;
    }
  }
}
