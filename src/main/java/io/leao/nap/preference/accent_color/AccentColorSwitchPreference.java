/*
 * Switch preference that paints the accent color on its row and tints every SwitchCompat inside
 * the row with it. It also acts as a TintManagerHost, holding a TintManagerColors value and
 * routing EditText background tinting through TintHelper with itself as host. On bind, after the
 * standard switch binding, the row background is set from a SWITCH_PREFERENCE DrawableCache.
 * applyAccentToView then walks the row's view tree to find the switches.
 */
package io.leao.nap.preference.accent_color;

import app.accent.AccentColorable;
import ui.drawable.DrawableCache;
import app.helpers2.AppUtils;
import tint.TintHelper;
import tint.TintManagerColors;
import tint.TintManagerHost;
import app.ui.widget.FactoryKind;
import kotlin.Lazy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.preference.SwitchPreferenceCompat;

import androidx.preference.PreferenceViewHolder;

public final class AccentColorSwitchPreference extends SwitchPreferenceCompat implements AccentColorable, TintManagerHost {
    public Integer accentColor;
    /**
     * Null until setTintManagerColors is called.
     */
    public TintManagerColors tintManagerColors;
    public final Lazy accentDrawableFactory = AppUtils.synchronizedLazy(FactoryKind.SWITCH_PREFERENCE);

    public AccentColorSwitchPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public Integer getAccentColor() {
        return this.accentColor;
    }

    @Override
    public void setAccentColor(int i8) {
        this.accentColor = Integer.valueOf(i8);
        notifyChanged();
    }

    @Override // tint.TintManagerHost
    public void setEditTextTint(EditText editText, int i8) {
        TintHelper.setBackgroundTint(this, editText, i8);
    }

    @Override // tint.TintManagerHost
    public TintManagerColors getTintManagerColors() {
        return this.tintManagerColors;
    }

    @Override // tint.TintManagerHost
    public void setTintManagerColors(TintManagerColors tintManagerColors) {
        this.tintManagerColors = tintManagerColors;
    }

    @Override // androidx.preference.Preference
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        Context context = getContext();
        if (context != null) {
            View view = holder.itemView;
            if (view != null) {
                Integer color = this.accentColor;
                if (color != null) {
                    int intValue = color.intValue();
                    Drawable drawable = ((DrawableCache) this.accentDrawableFactory.getValue()).getDrawable(context, intValue);
                    // The same reference check as the other accent preferences, written inline
                    // here because this class does not extend them.
                    if (view.getBackground() != drawable) {
                        view.setBackground(drawable);
                    }
                    // Tinting starts at the row itself, so a switch anywhere below it is found.
                    applyAccentToView(view, intValue);
                }
            }
        }
    }

    public AccentColorSwitchPreference(Context context, AttributeSet attributeSet, int i8, int i9) {
        super(context, attributeSet, i8, i9);
    }

    public AccentColorSwitchPreference(Context context, AttributeSet attributeSet, int i8) {
        super(context, attributeSet, i8, 0);
    }

    public AccentColorSwitchPreference(Context context) {
        super(context, null);
    }

    /**
     * Depth-first walk. A SwitchCompat is tinted and not descended into, a ViewGroup recurses into
     * each non-null child, and any other view is ignored. E.g. row LinearLayout → widget_frame
     * FrameLayout → SwitchCompat tints the switch at recursion depth two.
     */
    public final void applyAccentToView(View view, int i8) {
        if (view instanceof SwitchCompat) {
            TintHelper.setSwitchTint(this, (SwitchCompat) view, i8);
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int index = 0; index < childCount; index++) {
                View childAt = viewGroup.getChildAt(index);
                if (childAt != null) {
                    applyAccentToView(childAt, i8);
                }
            }
        }
    }
}
