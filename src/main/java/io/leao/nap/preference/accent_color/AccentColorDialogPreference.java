/*
 * Base dialog preference that keeps an optional accent color and paints it as the row background
 * each time the row is bound. setAccentColor stores the color and calls notifyChanged so the row
 * is rebound. onBindViewHolder then routes through applyItemBackground, which subclasses override
 * to choose which view gets painted. Drawables come from a lazily created DrawableCache of kind
 * DIALOG_PREFERENCE.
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

import androidx.preference.DialogPreference;

import androidx.preference.PreferenceViewHolder;

public class AccentColorDialogPreference extends DialogPreference implements AccentColorable {
    /**
     * Null until setAccentColor is first called; while it is null, binding leaves backgrounds as
     * they are.
     */
    public Integer accentColor;
    public final Lazy accentDrawableFactory = AppUtils.synchronizedLazy(FactoryKind.DIALOG_PREFERENCE);

    public AccentColorDialogPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final Integer getAccentColor() {
        return this.accentColor;
    }

    @Override
    public final void setAccentColor(int accentColor) {
        this.accentColor = Integer.valueOf(accentColor);
        notifyChanged();
    }

    public void applyItemBackground(Context context, View view, int accentColor) {
        Drawable drawable = ((DrawableCache) this.accentDrawableFactory.getValue()).getDrawable(context, accentColor);
        // Reference comparison: setBackground is skipped only when the cache returns the very
        // object that is already installed.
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
            if (view != null && (color = getAccentColor()) != null) {
                applyItemBackground(context, view, color.intValue());
            }
        }
    }

    public AccentColorDialogPreference(Context context, AttributeSet attributeSet, int i8, int i9) {
        super(context, attributeSet, i8, i9);
    }

    public AccentColorDialogPreference(Context context, AttributeSet attributeSet, int i8) {
        // Passes 0 as the default style resource. The one- and two-argument constructors here go
        // straight to DialogPreference without resolving a theme style.
        super(context, attributeSet, i8, 0);
    }

    public AccentColorDialogPreference(Context context) {
        super(context, null);
    }
}
