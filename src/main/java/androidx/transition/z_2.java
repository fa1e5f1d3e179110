/*
 * A ViewGroup that draws the view f in its place. Attaching tags f with this ghost, registers the
 * mode-0 y_2 pre-draw listener and passes 4 (View.INVISIBLE's value) to b0_2.c for f. Detaching
 * reverses each step and passes 0 (View.VISIBLE's value). j stores the group and view whose
 * transition that listener later ends.
 */
package androidx.transition;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class z_2 extends ViewGroup implements w_2 {

    public final View f;

    public Matrix h;

    public ViewGroup d;

    public View e;

    public final y_2 i = new y_2(0, this);
    public int g;

    public static final int j;

    static {
        j = 0;
    }

    @Override
    public final void j(View view, ViewGroup viewGroup) {
        this.d = viewGroup;
        this.e = view;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        View view = this.f;
        view.setTag(2131296523, this);
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(this.i);
        b0_2.c(view, 4);
        // The parent is invalidated so that it redraws with f's changed state.
        if (view.getParent() != null) {
            Object parent = view.getParent();
            ((View) parent).invalidate();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        View view = this.f;
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        viewTreeObserver.removeOnPreDrawListener(this.i);
        b0_2.c(view, 0);
        view.setTag(2131296523, null);
        if (view.getParent() != null) {
            Object parent = view.getParent();
            ((View) parent).invalidate();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        I_2.c(canvas, true);
        canvas.setMatrix(this.h);
        View view = this.f;
        // f is switched to 0 and invalidated so its drawing is refreshed, then set back to 4
        // before it is drawn here under matrix h.
        b0_2.c(view, 0);
        view.invalidate();
        b0_2.c(view, 4);
        drawChild(canvas, view, getDrawingTime());
        I_2.c(canvas, false);
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
    }

    @Override
    public final void setVisibility(int i) {
        super.setVisibility(i);
        View view = this.f;
        // Only the ghost still tagged on f may change it: showing the ghost (0) passes 4 for f,
        // and any other value passes 0.
        if (((z_2) view.getTag(2131296523)) == this) {
            b0_2.c(view, i == 0 ? 4 : 0);
        }
    }

    public z_2(View view) {
        super(view.getContext());
        this.f = view;
        setWillNotDraw(false);
        setClipChildren(false);
        // Layer type 2 is View.LAYER_TYPE_HARDWARE.
        setLayerType(2, null);
    }
}
