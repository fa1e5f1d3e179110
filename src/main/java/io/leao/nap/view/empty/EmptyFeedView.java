/*
 * Empty-state scroll view whose accent color tints the progress bar inside its empty progress
 * layout.
 */
package io.leao.nap.view.empty;

import app.accent.AccentColorable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.widget2.EmptyProgressScrollView;

public final class EmptyFeedView extends EmptyProgressScrollView implements AccentColorable {

	public ColorStateList accentTintList;

	@SuppressWarnings("unused")
	public EmptyFeedView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public Integer getAccentColor() {
		// Returns null before any accent is set; otherwise the single-color list's default color
		// equals the color that was set.
		return (accentTintList != null) ? accentTintList.getDefaultColor() : null;
	}

	@Override
	public void setAccentColor(@ColorInt int accentColor) {
		accentTintList = ColorStateList.valueOf(accentColor);
		// The same list object is kept in accentTintList and applied as the progress tint.
		getEmptyProgressLayout().getProgressBar().setProgressTintList(accentTintList);
	}
}
