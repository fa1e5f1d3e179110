/*
 * Mirrors the telephony call state into the shared VibrationHelper's callState field, and writes
 * only when the reported state differs from the one already stored.
 */
package app.notify;

import android.telephony.PhoneStateListener;

import kotlin.jvm.internal.Intrinsics;

public final class CallStateListener extends PhoneStateListener {
  public final VibrationHelper tracker;

  public CallStateListener(VibrationHelper tracker) {
    this.tracker = tracker;
  }

  @Override
  public final void onCallStateChanged(int state, String incomingNumber) {
    // A null incomingNumber makes Intrinsics throw before any state is touched.
    Intrinsics.checkNotNullParameter(incomingNumber, "incomingNumber");
    VibrationHelper tracker = this.tracker;
    if (tracker.callState == state) {
      return;
    }
    tracker.callState = state;
  }
}
