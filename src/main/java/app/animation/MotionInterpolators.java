/*
 * Shared cubic Bezier interpolators: a standard ease-in-out curve and a decelerate-only curve.
 */
package app.animation;

import android.view.animation.PathInterpolator;

public abstract class MotionInterpolators {
    public static final PathInterpolator STANDARD = new PathInterpolator(0.4f, 0.0f, 0.2f, 1.0f);
    public static final PathInterpolator DECELERATE = new PathInterpolator(0.0f, 0.0f, 0.2f, 1.0f);
}
