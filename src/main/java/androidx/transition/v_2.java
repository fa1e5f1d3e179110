/*
 * A fade transition. captureStartValues stores the view's current transition alpha under
 * "android:fade:transitionAlpha". onAppear and onDisappear read that value back to choose a start
 * alpha, then pass start and end to g, which builds the animator. Appearing views end at 1 and
 * disappearing views end at 0.
 */
package androidx.transition;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public final class v_2 extends k0_2 {
    @Override
    public final void captureStartValues(Y_2 transitionValues) {
        k0_2.e(transitionValues);
        transitionValues.a.put("android:fade:transitionAlpha", b0_2.a.j(transitionValues.b));
    }

    /**
     * Returns null when start equals end, so there is nothing to animate. Otherwise it sets the
     * view to the start alpha at once, animates property b0_2.b to the end value, and attaches u_2
     * to the animator and t_2 to this transition.
     */
    public final ObjectAnimator g(View view, float f, float f2) {
        if (f == f2) {
            return null;
        }
        b0_2.b(view, f);
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, b0_2.b, new float[]{f2});
        ofFloat.addListener(new u_2(view));
        addListener(new t_2(0, view));
        return ofFloat;
    }

    @Override
    public final Animator onAppear(ViewGroup viewGroup, View view, Y_2 transitionValues, Y_2 transitionValues2) {
        float f = 0.0f;
        Float startAlpha;
        float floatValue;
        // A captured 0.4 fades from 0.4 to 1, while a missing value starts from 0.
        if (transitionValues != null && (startAlpha = (Float) transitionValues.a.get("android:fade:transitionAlpha")) != null) {
            floatValue = startAlpha;
        } else {
            floatValue = 0.0f;
        }
        // A view that was fully opaque fades in from 0 instead.
        if (floatValue != 1.0f) {
            f = floatValue;
        }
        return g(view, f, 1.0f);
    }

    @Override
    public final Animator onDisappear(ViewGroup viewGroup, View view, Y_2 transitionValues, Y_2 transitionValues2) {
        b0_2.a.getClass();
        Float startAlpha;
        float floatValue;
        if (transitionValues != null && (startAlpha = (Float) transitionValues.a.get("android:fade:transitionAlpha")) != null) {
            floatValue = startAlpha;
        } else {
            // With no captured value, a disappearing view starts fully opaque and fades from 1 to
            // 0.
            floatValue = 1.0f;
        }
        return g(view, floatValue, 0.0f);
    }

    public v_2() {
    }

    public v_2(int i) {
        setMode(i);
    }

    public v_2(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
