/*
 * Holds one TintConfig plus six lazily created SparseArray caches, each mapping tint color ints to
 * ColorStateLists for one kind of tinted part. getOrCache is the shared lookup-or-build step for
 * those caches. createColorStates builds the compound-button list from the config's secondaryText
 * pair.
 */
package tint;

import kotlin.LazyKt;

import app.shortcuts.ShortcutHelper;

import app.resources.StringResources;

import ui.HomeClickListener;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.SparseArray;

public final class TintManagerColors {
	public final TintConfig config;
	public final kotlin.Lazy textColors;
	public final kotlin.Lazy backgroundColors;
	public final kotlin.Lazy thumbColors;
	public final kotlin.Lazy trackColors;
	public final kotlin.Lazy buttonColors;
	public final kotlin.Lazy iconColors;

	public TintManagerColors(boolean dark) {
		// The dark flag is fixed here and picks between the light and dark resource fallbacks that
		// the config resolves later.
		this.config = new TintConfig(dark);

		// Each array is allocated on its first getValue call, so parts that are never tinted
		// allocate nothing.
		this.textColors = LazyKt.lazy(SparseArrayFactory.TEXT_FACTORY);
		this.backgroundColors = LazyKt.lazy(SparseArrayFactory.BACKGROUND_FACTORY);
		this.thumbColors = LazyKt.lazy(SparseArrayFactory.THUMB_FACTORY);
		this.trackColors = LazyKt.lazy(SparseArrayFactory.TRACK_FACTORY);
		this.buttonColors = LazyKt.lazy(SparseArrayFactory.BUTTON_FACTORY);
		this.iconColors = LazyKt.lazy(SparseArrayFactory.ICON_FACTORY);
	}

	// Returns the cached list for key, creating and caching it on a miss.
	public static ColorStateList getOrCache(int key, SparseArray array, kotlin.jvm.functions.Function0 supplier) {
		ColorStateList result = (ColorStateList) array.get(key);
		if (result != null) {
			return result;
		}

		// The supplier is invoked only on a miss, so any theme resolution inside it happens once
		// per key.
		ColorStateList created = (ColorStateList) supplier.invoke();
		array.put(key, created);
		return created;
	}

	public ColorStateList createColorStates(Context context, int colorValue) {
		TintColorPair secondaryText;

		TintConfig config = this.config;
		// secondaryText is resolved once per config and shared with the background supplier. Its
		// value holds the disabled color and its mode holds the normal color.
		if (config.secondaryText == null) {
			secondaryText = new TintColorPair(0);

			HomeClickListener foreground = TintConfig.resolveForeground(config, context);
			float disabledAlpha = config.getDisabledAlpha(context);

			secondaryText.value = ShortcutHelper.withAlpha(foreground.value, disabledAlpha);

			ColorStateList colorStateList = ShortcutHelper.resolveColorStateList(context, android.R.attr.textColorSecondary);
			int alpha;
			if (colorStateList == null) {
				// Without a textColorSecondary theme list, the normal color comes from withAlpha
				// applied to the foreground with a resource float picked by dark.
				alpha = ShortcutHelper.withAlpha(foreground.value, StringResources.getFloat(context, config.dark ? 2131166060 : 2131166061));
				secondaryText.mode = alpha;
			} else {
				int defaultColor = colorStateList.getDefaultColor();
				secondaryText.mode = defaultColor;

				int stateColor = colorStateList.getColorForState(TintHelper.DISABLED_STATE, secondaryText.value);
				secondaryText.value = stateColor;
			}

			config.secondaryText = secondaryText;
		}

		int[] values = new int[3];
		secondaryText = config.secondaryText;
		kotlin.jvm.internal.Intrinsics.checkNotNull(secondaryText);

		// Disabled comes first, then checked with colorValue, then the default with mode. The
		// empty state, placed last, catches all remaining states.
		int[][] states = new int[][]{TintHelper.DISABLED_STATE, TintHelper.CHECKED_STATE, TintHelper.EMPTY_STATE};
		int value1 = secondaryText.value;
		int value2 = colorValue;
		int value3 = secondaryText.mode;

		values[0] = value1;
		values[1] = value2;
		values[2] = value3;

		return new ColorStateList(states, values);
	}
}
