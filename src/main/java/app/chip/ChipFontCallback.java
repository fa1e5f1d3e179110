/*
 * Font-load callback shared by two targets, chosen by kind: kind 0 holds a Chip, and any other
 * kind holds a DividerDrawable whose callback reference leads to a ChipDrawable. When a typeface
 * arrives, a chip re-applies its text and lays out again. A drawable is marked invalidated, and
 * its ChipDrawable, if still referenced, refreshes its state and redraws. Status changes reach
 * only the drawable path.
 */
package app.chip;

import app.helpers2.AppUtils;
import app.layout.DividerDrawable;
import app.layout.DrawableCallback;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import java.lang.ref.WeakReference;

public final class ChipFontCallback extends AppUtils {
    public final int kind;
    public final Object target;

    @Override
    public final void onStatusChanged(int i) {
        switch (this.kind) {
            case 0:
                break;
            default:
                ((DividerDrawable) this.target).invalidated = true;
                // The callback is held weakly; once it is gone, get returns null and the refresh
                // is skipped, though the invalidated flag stays set. The stored callback must be a
                // ChipDrawable or the cast throws.
                DrawableCallback drawableCallback = (DrawableCallback) ((WeakReference) ((DividerDrawable) this.target).callbackRef).get();
                if (drawableCallback != null) {
                    ChipDrawable chipDrawable = (ChipDrawable) drawableCallback;
                    chipDrawable.refreshState();
                    chipDrawable.invalidateSelf();
                    break;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void applyTypeface(Typeface typeface, boolean bl) {
        switch (this.kind) {
            case 0: {
                Chip chip = (Chip) this.target;
                ChipDrawable chipDrawable = chip.chipDrawable;
                // The text is set again, using the drawable's custom text when it has one and the
                // current text otherwise. Layout and invalidate then make the chip measure and
                // draw again with the loaded typeface.
                chip.setText(chipDrawable.hasCustomText ? chipDrawable.customText : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            }
            default:
                // The drawable path runs only when bl is false; with bl true nothing is done.
                if (!(bl)) {
                    ((DividerDrawable) this.target).invalidated = true;
                    DrawableCallback drawableCallback = (DrawableCallback) ((WeakReference) ((DividerDrawable) this.target).callbackRef).get();
                    if (drawableCallback != null) {
                        ChipDrawable chipDrawable = (ChipDrawable) drawableCallback;
                        chipDrawable.refreshState();
                        chipDrawable.invalidateSelf();
                        break;
                    } else {
                        return;
                    }
                }
        }
    }

    public ChipFontCallback(int n, Object object) {
        this.kind = n;
        this.target = object;
    }

    private void reset(int n) {
    }
}
