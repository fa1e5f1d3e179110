/*
 * Applies tint color state lists to text views, compound buttons, backgrounds, edit texts and
 * switches. Each method first gets the host's TintManagerColors through getColors, which creates
 * it once per host. It then looks up a SparseArray cache keyed by the tint color and builds a new
 * ColorStateList only on a miss, so repeated calls with the same color reuse one list. Building
 * goes through TintConfig's cached theme colors, TintManagerColors.createColorStates or a
 * TintSupplier.
 */
package tint;

import app.shortcuts.ShortcutHelper;

import androidx.core.view.TintableBackgroundView;

import codec.provider.BooleanCodecProvider;

import app.resources.StringResources;

import androidx.appcompat.widget.AppCompatEditText;

import ui.HomeClickListener;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public abstract class TintHelper {

    /**
     * Matches any state, so it comes last in each list as the fallback. A ColorStateList picks the
     * first entry whose states match.
     */
    public static final int[] EMPTY_STATE = new int[0];
    /**
     * A negative attribute means the state must be absent, so this matches views that are not
     * enabled.
     */
    public static final int[] DISABLED_STATE = {-android.R.attr.state_enabled};
    public static final int[] CHECKED_STATE = {android.R.attr.state_checked};
    /**
     * Matches only when the view is neither pressed, focused nor selected.
     */
    public static final int[] UNPRESSED_STATE = {
            -android.R.attr.state_pressed, -android.R.attr.state_focused, -android.R.attr.state_selected,
    };

    public static TintManagerColors getColors(TintManagerHost $this$colors, Context context) {
        if ($this$colors.getTintManagerColors() == null) {
            // Created once and stored on the host, so every later tint call for that host shares
            // the same caches and config.
            TintManagerColors colors = (TintManagerColors) BooleanCodecProvider.INSTANCE.create(context);

            $this$colors.setTintManagerColors(colors);
        }

        TintManagerColors tintManagerColors = $this$colors.getTintManagerColors();

        kotlin.jvm.internal.Intrinsics.checkNotNull(tintManagerColors);

        return tintManagerColors;
    }

    public static void setTextTint(TintManagerHost manager, TextView $this$textTint, int tintColor) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$textTint, "$receiver");

        Context context = $this$textTint.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNull(context);

        TintManagerColors colors = getColors(manager, context);
        SparseArray textColors = (SparseArray) colors.textColors.getValue();
        ColorStateList colorStates = (ColorStateList) textColors.get(tintColor);
        // On a miss, a two-entry list is built and stored under this color.
        if (colorStates == null) {
            TintConfig config = colors.config;
            // primaryText is resolved once per config. It starts as the foreground color with the
            // disabled alpha and is replaced by the theme's textColorPrimary disabled color when
            // that attribute resolves.
            if (config.primaryText == null) {
                HomeClickListener primaryText = new HomeClickListener();

                HomeClickListener foreground = TintConfig.resolveForeground(config, context);
                float disabledAlpha = config.getDisabledAlpha(context);

                primaryText.value = ShortcutHelper.withAlpha(foreground.value, disabledAlpha);

                ColorStateList colorStateList = ShortcutHelper.resolveColorStateList(context, android.R.attr.textColorPrimary);
                if (colorStateList == null) {
                    float alpha = StringResources.getFloat(context, config.dark ? 2131166058 : 2131166059);

                    // The result is not stored; only the disabled color is kept.
                    ShortcutHelper.withAlpha(foreground.value, alpha);
                } else {
                    colorStateList.getDefaultColor();

                    int color = colorStateList.getColorForState(DISABLED_STATE, primaryText.value);

                    primaryText.value = color;
                }

                config.primaryText = primaryText;
            }

            int[] values = new int[2];
            int value1 = config.primaryText.value;
            int value2 = tintColor;

            // Disabled views get the primaryText color and every other state gets tintColor. The
            // empty state must stay second, or it would shadow the disabled entry.
            int[][] states = new int[][]{DISABLED_STATE, EMPTY_STATE};

            values[0] = value1;
            values[1] = value2;

            colorStates = new ColorStateList(states, values);

            textColors.put(tintColor, colorStates);
        }

        $this$textTint.setTextColor(colorStates);
    }

    public static void setButtonTint(TintManagerHost manager, CompoundButton $this$buttonTint, int tintColor) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$buttonTint, "$receiver");

        Context context = $this$buttonTint.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNull(context);

        TintManagerColors colors = getColors(manager, context);
        SparseArray buttonColors = (SparseArray) colors.buttonColors.getValue();
        ColorStateList colorStates = (ColorStateList) buttonColors.get(tintColor);
        if (colorStates == null) {
            // Builds disabled, checked and default entries from the config's secondaryText colors
            // and tintColor.
            colorStates = colors.createColorStates(context, tintColor);

            buttonColors.put(tintColor, colorStates);
        }

        $this$buttonTint.setButtonTintList(colorStates);
    }

    public static void setBackgroundTint(TintManagerHost manager, View $this$backgroundTint, int tintColor) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$backgroundTint, "$receiver");

        Context context = $this$backgroundTint.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNull(context);

        TintManagerColors colors = getColors(manager, context);
        // The kind-0 supplier runs only when the background cache has no list for this color.
        ColorStateList textColorStates = TintManagerColors.getOrCache(
                tintColor,
                (SparseArray) colors.backgroundColors.getValue(),
                new TintSupplier(colors, context, tintColor, 0)
        );

        $this$backgroundTint.setBackgroundTintList(textColorStates);

        // Only on API 21, and only for views of type TintableBackgroundView, the background's color filter is cleared
        // after the tint list is set.
        if (Build.VERSION.SDK_INT == 21) {
            if (($this$backgroundTint instanceof TintableBackgroundView)) {
                Drawable background = $this$backgroundTint.getBackground();
                if (background != null) {
                    background.clearColorFilter();
                }
            }
        }
    }

    public static void setHighlightTint(TintManagerHost manager, AppCompatEditText $this$highlightTint, int tintColor) {
        // The host's hook tints the edit text first. The highlight then keeps its current alpha
        // but takes the tint's RGB.
        manager.setEditTextTint($this$highlightTint, tintColor);

        // Example: a current highlight alpha of 0x66 and a tint of 0xFF2196F3 give a highlight of
        // 0x662196F3.
        int alpha = Color.alpha($this$highlightTint.getHighlightColor());

        $this$highlightTint.setHighlightColor(androidx.core.graphics.ColorUtils.setAlphaComponent(tintColor, alpha));
    }

    /** An edit text in the accent colour: its tint and its selection highlight (setHighlightTint). */
    public static void applyAccentColor(TintManagerHost manager, AppCompatEditText editText, int tintColor) {
        setHighlightTint(manager, editText, tintColor);
    }

    public static void setSwitchTint(TintManagerHost manager, SwitchCompat $this$switchTint, int tintColor) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($this$switchTint, "$receiver");

        Context context = $this$switchTint.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNull(context);

        TintManagerColors colors = getColors(manager, context);
        // Thumb and track use separate caches, so the same tint color maps to a different list for
        // each.
        ColorStateList thumbStates = TintManagerColors.getOrCache(
                tintColor,
                (SparseArray) colors.thumbColors.getValue(),
                new TintSupplier(colors, context, tintColor, 1)
        );
        $this$switchTint.setThumbTintList(thumbStates);

        // With MULTIPLY, the thumb drawable's pixels are multiplied by the tint rather than
        // replaced by it.
        $this$switchTint.setThumbTintMode(PorterDuff.Mode.MULTIPLY);

        // Kind 2 builds the track list from the config's palette and the disabled alpha.
        ColorStateList trackStates = TintManagerColors.getOrCache(
                tintColor,
                (SparseArray) colors.trackColors.getValue(),
                new TintSupplier(colors, context, tintColor, 2)
        );
        $this$switchTint.setTrackTintList(trackStates);
    }
}
