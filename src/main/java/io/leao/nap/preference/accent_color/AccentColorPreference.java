/*
 * Accent-aware base for plain preferences. It holds an optional color, rebinds on change through
 * notifyChanged, and on bind hands the color to applyItemBackground. The default implementation
 * paints the whole row with a drawable from a lazily obtained DrawableCache of kind PREFERENCE.
 * FeedbackPreference overrides it to paint the row's children instead.
 */
package io.leao.nap.preference.accent_color;

import app.accent.AccentColorable;
import ui.drawable.DrawableCache;
import app.helpers2.AppUtils;
import app.ui.widget.FactoryKind;
import kotlin.Lazy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.preference.Preference;

import androidx.preference.PreferenceViewHolder;

public class AccentColorPreference extends Preference implements AccentColorable {
    public Integer accentColor;
    /**
     * The Lazy defers obtaining the cache until the first getValue, which happens only when an
     * accent is actually applied.
     */
    public final Lazy accentDrawableFactory = AppUtils.synchronizedLazy(FactoryKind.PREFERENCE);

    public AccentColorPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final Integer getAccentColor() {
        return this.accentColor;
    }

    @Override
    public final void setAccentColor(int i8) {
        this.accentColor = Integer.valueOf(i8);
        // notifyChanged asks for this row to be rebound, which is how a new color reaches a view
        // already on screen.
        notifyChanged();
    }

    public void applyItemBackground(Context context, View view, int accentColor) {
        Drawable drawable = ((DrawableCache) this.accentDrawableFactory.getValue()).getDrawable(context, accentColor);
        if (view.getBackground() != drawable) {
            view.setBackground(drawable);
        }
    }

    @Override // androidx.preference.Preference
    public void onBindViewHolder(PreferenceViewHolder holder) {
        Integer color;
        super.onBindViewHolder(holder);
        Context context = getContext();
        if (context != null) {
            View view = holder.itemView;
            // Both the view and the color must be non-null; with no color set, the row keeps its
            // existing background.
            if (view != null && (color = getAccentColor()) != null) {
                applyItemBackground(context, view, color.intValue());
            }
        }
    }

    public AccentColorPreference(Context context, AttributeSet attributeSet, int i8, int i9) {
        super(context, attributeSet, i8, i9);
    }

    public AccentColorPreference(Context context, AttributeSet attributeSet, int i8) {
        super(context, attributeSet, i8, 0);
    }

    public AccentColorPreference(Context context) {
        super(context, null);
    }
}
