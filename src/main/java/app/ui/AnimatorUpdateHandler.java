/*
 * Routes ValueAnimator updates to one of four targets chosen by kind. Kind 0 redraws a radial time
 * picker, kind 1 drives a bottom sheet's shape interpolation, kind 2 fades a dismiss job's two
 * drawables, and the rest set a text input layout's label expansion. Kinds other than 0 read the
 * animated value as a Float and cast target to match, so kind and target must be paired when
 * constructing.
 */
package app.ui;

import android.animation.ValueAnimator;

import app.recycler.DismissJob;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.bottomsheet.BottomSheetBehaviors;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayouts;
import com.google.android.material.textfield.TextInputLayout;

import io.melnolor.datetimepicker.time.RadialTimePickerView;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {

    public final int kind;
    public final Object target;

    public AnimatorUpdateHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0:
                ((RadialTimePickerView) target).invalidate();
                return;
            case 1:
                float value = (float) animation.getAnimatedValue();
                MaterialShapeDrawable drawable =
                            BottomSheetBehaviors.shapeDrawable((BottomSheetBehavior) target);
                    if (drawable != null) {
                        // Skips the write and the redraw when the interpolation already equals the
                        // animated value.
                        if (drawable.getInterpolation() != value) {
                            drawable.setInterpolation(value);
                            drawable.invalidateSelf();
                        }
                    }
                return;
            case 2:
                // The fraction is scaled and truncated, so 0.5 gives 127.5 and then 127.
                int baseAlpha = (int) ((Float) animation.getAnimatedValue() * 255.0F);
                DismissJob holder = (DismissJob) target;
                holder.primaryDrawable.setAlpha(baseAlpha);
                holder.secondaryDrawable.setAlpha(baseAlpha);
                holder.targetView.invalidate();
                return;
            default:
                // Every kind above 2 lands here and expects target to be a TextInputLayout.
                TextInputLayouts.collapsingTextHelper((TextInputLayout) target).setExpansionFraction((float) animation.getAnimatedValue());
        }
    }
}
