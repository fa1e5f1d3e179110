/*
 * Quintic ease-out curve 1 + (f - 1)^5, fast at first and slow at the end; for example, f = 0.5
 * gives 0.96875.
 */
package swipe;

import android.view.animation.Interpolator;

public final class EaseOutQuintInterpolator implements Interpolator {

    public static final EaseOutQuintInterpolator INSTANCE = new EaseOutQuintInterpolator();
    @Override
    public final float getInterpolation(float f) {
        float f2 = f - 1.0f;
        return (f2 * f2 * f2 * f2 * f2) + 1.0f;
    }
}
