/*
 * Dispatches lifecycle events to NapAppLifecycleObserver without reflection: ON_START calls
 * onStart, ON_STOP calls onStop, and every other event, like the onAnyCalled pass, does nothing.
 */
package io.leao.nap;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class NapAppLifecycleObserver_LifecycleAdapter implements GeneratedAdapter {
  public final NapAppLifecycleObserver mReceiver;

  public NapAppLifecycleObserver_LifecycleAdapter(NapAppLifecycleObserver receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public final void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAnyCalled, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    if (onAnyCalled) {
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      // When a MethodCallsLogger is given, approveCall lets each method run only once per event
      // even if several adapters cover the same receiver.
      if (!hasLogger || logger.approveCall("onStart", 1)) {
        mReceiver.onStart();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onStop", 1)) {
        mReceiver.onStop();
      }
      return;
    }
  }
}
