/*
 * A ContentObserver with two modes chosen by constructor. Kind 0 refreshes a HapticHelper's
 * hapticEnabled flag from the system setting. Kind 1 requeries state on an h1_2 target and also
 * accepts self notifications.
 */
package haptic;

import android.database.ContentObserver;
import android.os.Handler;
import android.provider.Settings;

import k.h1_2;

public final class SettingsObserver extends ContentObserver {
  /** 0: watches the haptic feedback setting, 1: requeries the target's cursor. */
  public final int kind;
  public final Object target;

  public SettingsObserver(HapticHelper helper){
    // With no Handler, onChange is called directly on the thread that delivers the change.
    super(null);
    this.kind = 0;
    this.target = helper;
  }

  public SettingsObserver(h1_2 target){
    // Handler() binds to the constructing thread's Looper, so this constructor needs a thread that
    // has one.
    super(new Handler());
    this.kind = 1;
    this.target = target;
  }

  @Override
  public final void onChange(boolean selfChange) {
    switch (kind) {
      case 0:
        HapticHelper helper = (HapticHelper)target;
        // Reads the setting again on every change; a missing value defaults to 0, which counts as
        // disabled.
        helper.hapticEnabled
            = Settings.System.getInt(helper.context.getContentResolver(),
            Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) == 1;
        break;
      default:
        final Q.b cursorTarget = (h1_2)target;
        // The requery runs only while e is set and f is present and not closed; its result
        // replaces d.
        if (cursorTarget.e && cursorTarget.f != null
            && !cursorTarget.f.isClosed()) {
          cursorTarget.d = cursorTarget.f.requery();
        }
        break;
    }
  }

  @SuppressWarnings("NullableProblems")
  @Override
  public boolean deliverSelfNotifications() {
    switch (kind){
      // Only kind 1 receives changes caused by its own notifications.
      case 1: return true;
      default: return super.deliverSelfNotifications();
    }

  }
}
