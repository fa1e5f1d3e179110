/*
 * Holds a tab indicator's tint and geometry, and blends the tint between the two colours of range
 * by fraction.
 */
package app.widget;

import android.content.res.ColorStateList;

public final class TabTintState {

	public ColorStateList tintList;

	public float startOffset;

	public float endOffset;

	public float thickness;

	public widget.TabStyle range;

	public float fraction;

	public final boolean updateTintColor() {
		// Get integer colors
		final float p0 = fraction;
		// range must be set before this is called.
		final widget.TabStyle range = this.range;
		final int startColor = range.fromColor;
		final int endColor = range.toColor;

		// Blend and interpolate
		final int interpolatedColor = androidx.core.graphics.ColorUtils.blendARGB(startColor, endColor, p0);

		// Update tint
		final ColorStateList tintList = this.tintList;
		// Returns true only when the blend differs from the current default colour. Example:
		// fraction 0 gives range.fromColor, 1 gives range.toColor.
		if (tintList == null || tintList.getDefaultColor() != interpolatedColor) {
			this.tintList = ColorStateList.valueOf(interpolatedColor);
			return true;

		} // end

		return false;
	}


	}
