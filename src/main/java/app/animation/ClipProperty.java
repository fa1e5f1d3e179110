/*
 * Exposes a view's clip bounds and its translation along one axis as a single animatable ClipState
 * value. get reads the clip edges on that axis, adds the whole-pixel part of the translation and
 * stores both in the shared state object. set does the inverse: it subtracts the translation back
 * out, writes the clip edges, then applies the translation. clipRect and state are reused on every
 * call, so a value returned by get is overwritten by the next get on the same property.
 */
package app.animation;


import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

public final class ClipProperty extends Property {
    /**
     * Holds the char passed in; 'x' selects the horizontal axis and any other value selects the
     * vertical one.
     */
    public final int axis;
    /**
     * Scratch rect reused by get and set to avoid allocating per frame.
     */
    public final Rect clipRect = new Rect();
    /**
     * Single result object; every get returns this same instance.
     */
    public final ClipState state = new ClipState();

    public ClipProperty(char axis) {
        // Property name is "state_" plus the axis char, e.g. "state_x".
        super(ClipState.class, "state_" + axis);
        this.axis = axis;
    }

    @Override // android.util.Property
    public final Object get(Object target) {
        View view = (View) target;
        Rect rect = this.clipRect;
        Rect clipBounds;
        // Below API 23 the no-argument getter is used; otherwise clipRect is filled in place and a
        // false return means the view has no clip.
        if (Build.VERSION.SDK_INT < 23) {
            clipBounds = view.getClipBounds();
        } else if (view.getClipBounds(rect)) {
            clipBounds = rect;
        } else {
            clipBounds = null;
        }
        // A view with no clip is read as an empty rect, so left and right then hold only the
        // translation.
        if (clipBounds == null) {
            clipBounds = rect;
            clipBounds.setEmpty();
        }
        int axis = this.axis;
        ClipState clipState = this.state;
        if (axis == 'x') {
            float translationX = view.getTranslationX();
            clipState.translation = translationX;
            // Translation is truncated before adding: translationX 12.7 and clip left 5 give left
            // 17.
            clipState.left = ((int) translationX) + clipBounds.left;
            clipState.right = ((int) clipState.translation) + clipBounds.right;
        } else {
            float translationY = view.getTranslationY();
            clipState.translation = translationY;
            // On the vertical axis the left and right fields carry the top and bottom edges.
            clipState.left = ((int) translationY) + clipBounds.top;
            clipState.right = ((int) clipState.translation) + clipBounds.bottom;
        }
        return clipState;
    }

    @Override // android.util.Property
    public final void set(Object target, Object value) {
        View view = (View) target;
        ClipState clipState = (ClipState) value;
        Rect clipBounds;
        if (Build.VERSION.SDK_INT < 23) {
            clipBounds = view.getClipBounds();
        } else {
            clipBounds = this.clipRect;
            if (!view.getClipBounds(clipBounds)) {
                clipBounds = null;
            }
        }
        int axis = this.axis;
        // Without existing clip bounds only the translation is applied; no clip is created.
        if (clipBounds != null) {
            if (axis == 'x') {
                // Reverses get: left 17 with translation 12.7 gives clip left 17 - 12 = 5.
                clipBounds.left = clipState.left - ((int) clipState.translation);
                clipBounds.right = clipState.right - ((int) clipState.translation);
            } else {
                clipBounds.top = clipState.left - ((int) clipState.translation);
                clipBounds.bottom = clipState.right - ((int) clipState.translation);
            }
            view.setClipBounds(clipBounds);
        }
        if (axis == 'x') {
            view.setTranslationX(clipState.translation);
        } else {
            view.setTranslationY(clipState.translation);
        }
    }
}
