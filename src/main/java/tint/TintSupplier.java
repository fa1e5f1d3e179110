/*
 * Defers building a value until invoked, acting as a zero-argument Kotlin function. The first
 * constructor takes kinds 0, 1 and 2, which build the background, switch thumb and switch track
 * color lists from a TintManagerColors config and a context. TintHelper passes those to
 * getOrCache, so they run only on a cache miss. The second constructor sets kind 3, which instead
 * updates a preference summary and returns Unit. source and target hold whatever objects the
 * constructor received and are cast back per kind.
 */
package tint;

import app.shortcuts.ShortcutHelper;

import app.resources.StringResources;

import ui.HomeClickListener;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.preference.Preference;

import io.leao.nap.fragment.regular.PreferenceSettingsFragment;

public final class TintSupplier extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
	public final int kind;
	public final Object source;
	public final Object target;
	public final int colorValue;

	public TintSupplier(TintManagerColors colors, Context context, int tintColor, int kind) {
		super(0);

		this.kind = kind;
		this.source = colors;
		this.target = context;
		this.colorValue = tintColor;
	}

	public TintSupplier(PreferenceSettingsFragment fragment, int tintColor, Preference preference) {
		super(0);

		this.kind = 3;
		this.source = fragment;
		this.colorValue = tintColor;
		this.target = preference;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		int[] CHECKED_STATE = TintHelper.CHECKED_STATE;
		int[] UNPRESSED_STATE = TintHelper.UNPRESSED_STATE;
		int[] EMPTY_STATE = TintHelper.EMPTY_STATE;
		int[] DISABLED_STATE = TintHelper.DISABLED_STATE;

		Object stateHolder = this.target;
		// For kinds 0 to 2 this is the tint color. For kind 3 it is the int given to the second
		// constructor, which selects the summary string.
		int tintColor = this.colorValue;

		Object stateColors = this.source;
		Context context;
		switch (this.kind) {
			case 0: {
				TintColorPair secondaryText;
				TintConfig config = ((TintManagerColors) stateColors).config;
				context = (Context) stateHolder;
				if (config.secondaryText == null) {
					secondaryText = new TintColorPair(0);

					HomeClickListener foreground = TintConfig.resolveForeground(config, context);
					float disabledAlpha = config.getDisabledAlpha(context);

					secondaryText.value = ShortcutHelper.withAlpha(foreground.value, disabledAlpha);

					ColorStateList colorStateList = ShortcutHelper.resolveColorStateList(context, android.R.attr.textColorSecondary);
					int alpha;
					if (colorStateList == null) {
						alpha = ShortcutHelper.withAlpha(foreground.value, StringResources.getFloat(context, config.dark ? 2131166060 : 2131166061));
						secondaryText.mode = alpha;
					} else {
						int defaultColor = colorStateList.getDefaultColor();
						secondaryText.mode = defaultColor;

						int stateColor = colorStateList.getColorForState(DISABLED_STATE, secondaryText.value);
						secondaryText.value = stateColor;
					}

					config.secondaryText = secondaryText;
				}

				int[] values = new int[3];
				secondaryText = config.secondaryText;
				kotlin.jvm.internal.Intrinsics.checkNotNull(secondaryText);

				// Disabled views get secondaryText.value, and views that are neither pressed,
				// focused nor selected get secondaryText.mode. Only the remaining states, such as
				// pressed, show tintColor.
				int[][] states = new int[][]{DISABLED_STATE, UNPRESSED_STATE, EMPTY_STATE};
				int value1 = secondaryText.mode;
				int value2 = secondaryText.value;
				int value3 = tintColor;

				values[0] = value2;
				values[1] = value1;
				values[2] = value3;

				return new ColorStateList(states, values);
			}
			case 1: {
				TintColorPair control;
				TintConfig config = ((TintManagerColors) stateColors).config;
				config.getClass();

				context = (Context) stateHolder;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");

				// The control pair is resolved once per config by the kind-1 TintColorPair
				// constructor.
				if (config.control == null) {
					config.control = new TintColorPair(config, context);
				}

				int[] values = new int[3];
				control = config.control;
				kotlin.jvm.internal.Intrinsics.checkNotNull(control);

				// Disabled maps to control.value, checked maps to tintColor, and everything else
				// maps to control.mode.
				int[][] states = new int[][]{DISABLED_STATE, CHECKED_STATE, EMPTY_STATE};
				int value1 = control.value;
				int value2 = tintColor;
				int value3 = control.mode;

				values[0] = value1;
				values[1] = value2;
				values[2] = value3;

				return new ColorStateList(states, values);
			}
			case 2: {
				TintConfig config = ((TintManagerColors) stateColors).config;
				config.getClass();

				context = (Context) stateHolder;
				kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");

				// The palette is built once. Normal and active both take the foreground color, and
				// disabled takes the foreground passed through withAlpha with the disabled alpha.
				if (config.states == null) {
					TintStatePalette states = new TintStatePalette();

					HomeClickListener foreground = TintConfig.resolveForeground(config, context);
					int normalColor = foreground.value;

					states.normalColor = normalColor;
					states.activeColor = normalColor;
					float alpha = config.getDisabledAlpha(context);

					states.disabledColor = ShortcutHelper.withAlpha(foreground.value, alpha);

					config.states = states;
				}

				int[] values = new int[3];
				TintStatePalette states = config.states;
				kotlin.jvm.internal.Intrinsics.checkNotNull(states);

				// On every build, each entry passes through withAlpha with the disabled alpha
				// again, including the cached disabled color.
				float disabledAlpha = config.getDisabledAlpha(context);

				int disabledColor = states.disabledColor;
				int alpha = ShortcutHelper.withAlpha(disabledColor, disabledAlpha);
				values[0] = alpha;

				int activeColor = states.activeColor;
				int alpha2 = Color.alpha(activeColor);
				float alpha3 = (float) (alpha2 / 255.0f);
				// The tint's alpha scales with the active color's own alpha. Example: a disabled
				// alpha of 0.5 and an active alpha of 204 give 204 / 255 = 0.8, so 0.5 × 0.8 = 0.4
				// goes to withAlpha.
				float alpha4 = (float) disabledAlpha * (float) alpha3;
				int activeTint = ShortcutHelper.withAlpha(tintColor, alpha4);
				values[1] = activeTint;

				int[][] states2 = new int[][]{DISABLED_STATE, CHECKED_STATE, EMPTY_STATE};
				int normalColor = states.normalColor;

				int value3 = ShortcutHelper.withAlpha(normalColor, disabledAlpha);

				values[2] = value3;

				return new ColorStateList(states2, values);
			}
			default: {
				((PreferenceSettingsFragment) stateColors).getClass();

				// The same int is passed to applyNightMode and then selects the summary: 2 and 3
				// each pick their own string, and any other value picks the default.
				StringResources.applyNightMode(tintColor);

				int titleRes = 2131886637;
				if (tintColor == 2) {
					titleRes = 2131886636;
				} else if (tintColor == 3) {
					titleRes = 2131886635;
				}

				Preference p = (Preference) stateHolder;
				p.setSummary(p.getContext().getString(titleRes));

				kotlin.Unit unit = kotlin.Unit.INSTANCE;
				// Returns Unit because this kind produces no color list.
				return unit;
			}
		}
	}
}
