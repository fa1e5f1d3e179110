/*
 * Shared haptic state: the context, an observer bound to this helper, the cached enabled flag, the
 * vibrator and the last vibration time.
 */
package haptic;

import android.content.Context;
import android.os.Vibrator;

public final class HapticHelper {
  public final Context context;
  public final SettingsObserver observer;
  public boolean hapticEnabled;
  public Vibrator vibrator;
  public long lastVibrateTime;

  public HapticHelper(Context context) {
    this.context = context;
    this.observer = new SettingsObserver(this);
  }
}
