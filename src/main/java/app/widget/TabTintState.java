package app.widget;

import android.content.res.ColorStateList;

public final class TabTintState {

	public ColorStateList tintList;

	public float startOffset;

	public float endOffset;

	public float thickness;

	public TabRange range;

	public float fraction;

	/**
	 * Blends range.start to range.end at fraction. Returns true only when a new ColorStateList
	 * replaces the old one, which happens when the default color differs. range must be non-null.
	 */
	public final boolean updateTintColor() {
		// Get integer colors
		final float p0 = fraction;
		final TabRange range = this.range;
		final int startColor = range.start;
		final int endColor = range.end;

		// Blend and interpolate
		final int interpolatedColor = C.a_2.c(startColor, endColor, p0);

		// Update tint
		final ColorStateList tintList = this.tintList;
		if (tintList == null || tintList.getDefaultColor() != interpolatedColor) {
			this.tintList = ColorStateList.valueOf(interpolatedColor);
			return true;

		} // end

		return false;
	}


	}
