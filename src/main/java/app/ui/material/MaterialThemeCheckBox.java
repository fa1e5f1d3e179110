/*
 * A checkbox that can tint its box from theme colors. When the flag is on, it builds a four-state
 * tint list once from three theme color attributes and installs it as the button tint. When the
 * flag is off, it clears the tint. onAttachedToWindow reapplies the theme tint if the flag is on
 * but no button tint is set.
 */
package app.ui.material;

import androidx.core.widget.CompoundButtonCompat;

import T3.g_2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

public final class MaterialThemeCheckBox extends AppCompatCheckBox {
    /**
     * ColorStateList uses the first row that matches, and the colors array in
     * getMaterialThemeColorsTintList is indexed to these rows one for one, so the order must stay
     * in step.
     */
    public static final int[][] STATES = new int[][]{
            new int[]{android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked},
            new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    public boolean useMaterialThemeColors;

    public ColorStateList materialThemeColorsTintList;

    public MaterialThemeCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // This only fills in a tint when none is present, so a tint set elsewhere is kept.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonCompat.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            CompoundButtonCompat.setButtonTintList(this, null);
        }
    }

    /**
     * Built on the first call and kept in the field; later calls return the same list.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialThemeColorsTintList == null) {
            int[] colors = new int[4];

            int primaryText = g_2.r(this, 2130968855);

            int secondaryText = g_2.r(this, 2130968874);

            int background = g_2.r(this, 2130968897);

            // One tint per STATES entry, layered over the base theme color with the given alpha
            float base = 1F;
            colors[0] = g_2.J(background, primaryText, base); // Enabled, checked
            base = 0.54F;
            colors[1] = g_2.J(background, secondaryText, base); // Enabled, un-checked
            base = 0.38F;
            colors[2] = g_2.J(background, secondaryText, base); // Disabled, checked
            // Both disabled rows are computed from identical arguments, so checked and unchecked
            // get the same color when disabled.
            colors[3] = g_2.J(background, secondaryText, base); // Disabled, un-checked

            // STATES and colors must have the same length; both hold four entries here.
            materialThemeColorsTintList = new ColorStateList(STATES, colors);
        }

        return materialThemeColorsTintList;
    }
}
