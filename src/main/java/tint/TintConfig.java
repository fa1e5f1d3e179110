/*
 * Caches theme-derived colors and the disabled alpha for one light or dark setting. Each nullable
 * field stays null until it is first resolved, and after that it is reused by every later caller
 * that shares this config.
 */
package tint;

import app.shortcuts.ShortcutHelper;

import app.resources.StringResources;

import ui.HomeClickListener;

import android.content.Context;
import android.content.res.ColorStateList;

public final class TintConfig {
	public Float alpha;
	public final boolean dark;
	public HomeClickListener foreground;
	public HomeClickListener primaryText;
	public TintColorPair secondaryText;
	public TintColorPair control;
	public TintStatePalette states;

	public TintConfig(boolean dark) {
		this.dark = dark;
	}

	public float getDisabledAlpha(Context context) {
		if (this.alpha == null) {
			// The dark flag picks the fallback resource float. That float is passed with the
			// disabledAlpha theme attribute to resolveFloatAttr, and the result is cached in
			// alpha.
			float dark = StringResources.getFloat(context, this.dark ? 2131166054 : 2131166057);

			float value = ShortcutHelper.resolveFloatAttr(context, android.R.attr.disabledAlpha, dark);

			this.alpha = value;
		}

		Float alpha = this.alpha;
		kotlin.jvm.internal.Intrinsics.checkNotNull(alpha);

		return alpha.floatValue();
	}

	public static final HomeClickListener resolveForeground(TintConfig config, Context context) {
		if (config.foreground == null) {
			HomeClickListener resource = new HomeClickListener();

			int dark = StringResources.getColor(context, config.dark ? 2131100496 : 2131100497);

			// A resolvable colorForeground theme attribute overrides the resource color with its
			// default color.
			ColorStateList colorStateList = ShortcutHelper.resolveColorStateList(context, android.R.attr.colorForeground);
			if (colorStateList != null) {
				dark = colorStateList.getDefaultColor();
			}

			resource.value = dark;

			config.foreground = resource;
		}

		HomeClickListener foreground = config.foreground;
		kotlin.jvm.internal.Intrinsics.checkNotNull(foreground);

		return foreground;
	}
}
