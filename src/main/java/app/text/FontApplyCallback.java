/*
 * Font callback that pushes a typeface into the FontStateHolder wrapped by the given ViewDelegate.
 * On a status change it applies the typeface given at construction, and on applyTypeface it
 * applies the delivered one. Either way the holder is refreshed with false only when
 * updateTypeface reports a change, and nothing happens while active is set.
 */
package app.text;

import app.helpers2.AppUtils;

import app.layout.FontStateHolder;
import app.layout.ViewDelegate;

import android.graphics.Typeface;

public final class FontApplyCallback extends AppUtils {
    public final ViewDelegate holder;
    public final Typeface typeface;
    public boolean active;

    public FontApplyCallback(ViewDelegate holder, Typeface typeface) {
        this.holder = holder;
        this.typeface = typeface;
    }

    @Override
    public void onStatusChanged(int status) {
        if (!active) {
            FontStateHolder display = (FontStateHolder) holder.wrapped;
            if (display.updateTypeface(typeface)) {
                display.refresh(false);
            }
        }
    }

    @Override
    public void applyTypeface(Typeface typeface, boolean thawable) {
        if (!active) {
            FontStateHolder display = (FontStateHolder) holder.wrapped;
            if (display.updateTypeface(typeface)) {
                display.refresh(false);
            }
        }
    }
}
