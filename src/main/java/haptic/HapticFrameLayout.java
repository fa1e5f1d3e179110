package haptic;

import android.content.Context;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Base layout class to provide haptic feedback capability. */
public abstract class HapticFrameLayout extends FrameLayout {
  public final HapticHelper haptics;
  public boolean windowFocused = false;
  public boolean windowVisible = false;

  public HapticFrameLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    haptics = new HapticHelper(getContext());
  }

  /** Acquires the vibrator and watches the haptic setting once the window is focused and visible. */
  public final void startHaptics() {
    // Requires both focus and visibility; the vibrator null check means repeated calls register
    // the observer only once.
    if (windowFocused && windowVisible && haptics.vibrator == null) {
      // With no vibrator service, vibrator stays null, nothing is registered, and performHaptic
      // never vibrates.
      if ((haptics.vibrator = (Vibrator) haptics.context.getSystemService(Context.VIBRATOR_SERVICE)) != null) {
        // Reads the current value first, because the observer only reports later changes.
        haptics.hapticEnabled = Settings.System.getInt(haptics.context.getContentResolver(),
            Settings.System.HAPTIC_FEEDBACK_ENABLED, 0) == 1;
        haptics.context.getContentResolver().registerContentObserver(Settings.System
                .getUriFor(Settings.System.HAPTIC_FEEDBACK_ENABLED), false,
            haptics.observer);
      }
    }
  }

  /** Releases the vibrator and stops watching the haptic setting. */
  public final void stopHaptics() {
    // A null vibrator means nothing is registered, so repeated stops skip the unregister.
    if (haptics.vibrator != null) {
      haptics.vibrator = null;
      haptics.context.getContentResolver().unregisterContentObserver(haptics.observer);
    }
  }

  /**
   * General haptic feedback point; if the "Touch feedback" system preference is enabled, we will
   * create a short vibration, at most once every 125 ms.
   */
  public final void performHaptic() {
    if (haptics.vibrator != null && haptics.hapticEnabled) {
      long now = SystemClock.uptimeMillis();
      // Throttle: after a vibration at 1000 ms, calls before 1125 ms are dropped.
      if (now - haptics.lastVibrateTime >= 125) {
        haptics.vibrator.vibrate(5);
        haptics.lastVibrateTime = now;
      }
    }
  }

  @Override public final void onAttachedToWindow() {
    super.onAttachedToWindow();
    startHaptics();
  }

  @Override public final void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stopHaptics();
  }

  @Override public final void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    // The assignment inside the condition records focus before startHaptics reads it.
    if (windowFocused = hasWindowFocus) startHaptics();
    else stopHaptics();
  }

  @Override public final void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    if (windowVisible = visibility == View.VISIBLE) startHaptics();
    else stopHaptics();
  }

}
