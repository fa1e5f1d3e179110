package app.popup;

import android.graphics.Rect;

import androidx.transition.M_2;
import androidx.transition.O_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Returns the same fixed epicenter for every transition; bounds is null when no anchor was
 * available.
 */
public final class TransitionEpicenterCallback extends M_2 {
    public final Rect bounds;

    public TransitionEpicenterCallback(Rect bounds) {
        this.bounds = bounds;
    }

    @Override
    public Rect a(O_2 transition) {
        Intrinsics.checkNotNullParameter(transition, "transition");
        return this.bounds;
    }
}
