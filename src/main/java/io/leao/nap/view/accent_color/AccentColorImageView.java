/*
 * Tints the image with an accent color only while the view is enabled and not activated. Disabled
 * or activated states use the secondary text color, which the constructor reads once.
 * setAccentColor wraps the color in a single-color list and reruns the state check at once, so the
 * tint follows both accent changes and drawable-state changes.
 */
package io.leao.nap.view.accent_color;

import app.accent.AccentColorable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import widget.ImageViewBase;

import app.compat.AppUtilsKt;

public final class AccentColorImageView extends ImageViewBase implements AccentColorable {

	public final ColorStateList defaultTintList;
	public ColorStateList accentTintList;

	@SuppressWarnings("unused")
	public AccentColorImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs, 0);
		defaultTintList = AppUtilsKt.getSecondaryTextColor(context);
	}

	@Override
	public final void drawableStateChanged() {
		// the tint is updated before the super call so the new state is drawn with it
		boolean enabled = false;
		for (int state : getDrawableState()) {
			if (android.R.attr.state_enabled == state) {
				enabled = true;
				break;
			}
		}
		ColorStateList tintList;
		if (enabled) {
			boolean activated = false;
			for (int state : getDrawableState()) {
				if (android.R.attr.state_activated == state) {
					activated = true;
					break;
				}
			}
			// Activated views fall back to the default tint. Until setAccentColor first runs,
			// accentTintList is null, so the enabled, non-activated case applies a null tint.
			tintList = (activated) ?
				defaultTintList
				: accentTintList;
		} else {
			tintList = defaultTintList;
		}
		// The reference check skips redundant sets; setAccentColor always builds a new list, so
		// each new accent is applied.
		if (getImageTintList() != tintList) {
			setImageTintList(tintList);
		}
		super.drawableStateChanged();
	}

	@Override
	public Integer getAccentColor() {
		return (accentTintList != null) ? accentTintList.getDefaultColor() : null;
	}

	@Override
	public void setAccentColor(@ColorInt int accentColor) {
		accentTintList = ColorStateList.valueOf(accentColor);
		drawableStateChanged();
	}
}
