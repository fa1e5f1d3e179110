/*
 * Preference category header whose top and bottom margins can be set from XML attributes. The
 * constructor reads the two optional dimensions once into nullable fields. Each bind writes
 * whichever of them is set into the item view's margin layout params and leaves the other margin
 * as the layout had it.
 */
package io.leao.nap.preference;

import app.compat.AppUtilsKt;
import app.di.StyleableIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.preference.PreferenceCategory;

import androidx.preference.PreferenceViewHolder;

public final class MarginPreferenceCategory extends PreferenceCategory {

    /**
     * Pixel sizes read from the styleable; null means the attribute was absent and that margin is
     * left alone on bind.
     */
    public Integer topMargin;
    public Integer bottomMargin;

    public MarginPreferenceCategory(Context context) {
        this(context, null);
    }

    @Override // androidx.preference.Preference
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        View itemView = holder.itemView;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Only MarginLayoutParams carry margins; with any other layout params type the adjustment
        // is skipped entirely.
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
        if (marginLayoutParams != null) {
            Integer num = this.topMargin;
            if (num != null) {
                marginLayoutParams.topMargin = num.intValue();
            }
            Integer num2 = this.bottomMargin;
            if (num2 != null) {
                marginLayoutParams.bottomMargin = num2.intValue();
            }
        }
    }

    public MarginPreferenceCategory(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, AppUtilsKt.resolveThemeAttr(context, 2130969593, android.R.attr.preferenceCategoryStyle));
    }

    public MarginPreferenceCategory(Context context, AttributeSet attributeSet, int i8) {
        this(context, attributeSet, i8, 0);
    }

    public MarginPreferenceCategory(Context context, AttributeSet attributeSet, int i8, int i9) {
        super(context, attributeSet, i8, i9);
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.styleableBb, i8, i9);
            try {
                // The hasValue guards keep an absent attribute at null instead of forcing a zero
                // margin. getDimensionPixelSize converts units, e.g. 8dp at density 2.0 becomes
                // 16.
                if (obtainStyledAttributes.hasValue(0)) {
                    this.topMargin = Integer.valueOf(obtainStyledAttributes.getDimensionPixelSize(0, 0));
                }
                if (obtainStyledAttributes.hasValue(1)) {
                    this.bottomMargin = Integer.valueOf(obtainStyledAttributes.getDimensionPixelSize(1, 0));
                }
            } finally {
                // recycle in finally returns the TypedArray even if reading an attribute throws.
                obtainStyledAttributes.recycle();
            }
        }
    }
}
