/*
 * Animator listener whose kind, fixed at construction, selects which target it acts on and how.
 * Most kinds act only when an animation ends: they clear a reference on the target, drop clip
 * bounds, end a transition, or reset and restart a job's animator. Kind 4 also resets on cancel,
 * and kind 6 applies tint to a drawable at both start and end. The target is stored as Object and
 * cast for each kind, so a target that does not match its kind throws ClassCastException when the
 * callback runs.
 */
package app.swipe;

import viewcompat.ViewClipCompat;
import app.tabs2.ViewCompatTags;

import app.db.migrations.AppComponents;

import tint.TintedDrawableEntry;
import tint.TintedDrawableState;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.transition.Transition;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import compat.DrawableTintCompat;

import tabs.LoadTabJob;

import drawable.TintableDrawable;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class CallbackAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    /**
     * Its type must match the kind: for example, a Transition for kind 2 and a LoadTabJob for kind
     * 5.
     */
    public final Object target;

    public CallbackAnimatorListener(int kind, Object target) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                ((HideBottomViewOnScrollBehavior) this.target).h = null;
                return;
            case 1:
                WeakHashMap weakHashMap = ViewCompatTags.viewMap;
                // Removes any clip bounds so the view draws unclipped after the animation.
                ViewClipCompat.setClipBounds((View) this.target, null);
                return;
            case 2:
                ((Transition) this.target).end();
                // Detaching here means a reused animator will not end this transition again.
                animator.removeListener(this);
                return;
            case 3:
                AppComponents appComponents = (AppComponents) this.target;
                // Clears the field only if it still holds the animator that ended, so a newer
                // animator stored in the meantime is kept.
                if (((ValueAnimator) appComponents.animator) == animator) {
                    appComponents.animator = null;
                    return;
                }
                return;
            case 4:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                // The same reset runs on cancel, so the layout is left in this state however the
                // animation stops.
                actionBarOverlayLayout.z = null;
                actionBarOverlayLayout.n = false;
                return;
            case 5:
                LoadTabJob loadTabJob = (LoadTabJob) this.target;
                // Resets the job first, then starts its animator again, so the job repeats for as
                // long as its animator keeps ending.
                loadTabJob.reset();
                loadTabJob.animator.start();
                return;
            case 6:
                TintableDrawable tintableDrawable = (TintableDrawable) this.target;
                // Loops over a copy, so the loop is not disturbed if the entries list changes
                // while tint is applied.
                ArrayList arrayList = new ArrayList(tintableDrawable.entries);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    ColorStateList colorStateList = ((TintedDrawableEntry) arrayList.get(i)).state.tintList;
                    if (colorStateList != null) {
                        // Entries without a tint list are skipped; each entry with one applies its
                        // list to the drawable in order.
                        DrawableTintCompat.setTintList(tintableDrawable, colorStateList);
                    }
                }
                return;
            default:
                ((ExpandableTransformationBehavior) this.target).b_2 = null;
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationCancel(Animator animator) {
        switch (this.kind) {
            case 4:
                ActionBarOverlayLayout actionBarOverlayLayout = (ActionBarOverlayLayout) this.target;
                actionBarOverlayLayout.z = null;
                actionBarOverlayLayout.n = false;
                return;
            default:
                // For the other kinds cancel does nothing extra; the Animator framework follows
                // cancel with onAnimationEnd, where they do their cleanup.
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 6:
                TintableDrawable tintableDrawable = (TintableDrawable) this.target;
                ArrayList arrayList = new ArrayList(tintableDrawable.entries);
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    TintedDrawableState tintedDrawableState = ((TintedDrawableEntry) arrayList.get(i)).state;
                    ColorStateList colorStateList = tintedDrawableState.tintList;
                    if (colorStateList != null) {
                        // Applies the single color for the entry's saved drawable state, falling
                        // back to the list's default color when that state is not listed.
                        DrawableTintCompat.setTint(tintableDrawable, colorStateList.getColorForState(tintedDrawableState.drawableState, colorStateList.getDefaultColor()));
                    }
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
