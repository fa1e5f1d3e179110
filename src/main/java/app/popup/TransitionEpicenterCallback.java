/*
 * Transition epicenter callback that reports one fixed rectangle, given at construction and
 * possibly null, to every transition that asks.
 */
package app.popup;

import android.graphics.Rect;

import androidx.transition.Transition;

import kotlin.jvm.internal.Intrinsics;

public final class TransitionEpicenterCallback extends Transition.EpicenterCallback {
    public final Rect bounds;

    public TransitionEpicenterCallback(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public Rect onGetEpicenter(Transition transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
        return this.bounds;
    }
}
