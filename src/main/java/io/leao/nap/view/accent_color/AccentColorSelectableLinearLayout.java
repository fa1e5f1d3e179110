/*
 * Linear-layout counterpart of the selectable frame layout: it stores the latest accent color,
 * passes it with this view to ViewHelper, and exposes a selected-state background created once
 * with the view.
 */
package io.leao.nap.view.accent_color;

import ui.drawable.SelectedStateBackground;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.view3.ViewHelper;
import app.view3.AccentColorHost;

public class AccentColorSelectableLinearLayout extends LinearLayout implements AccentColorHost {

	public final SelectedStateBackground accentColorBackgroundHandler = new SelectedStateBackground();
	/**
	 * Boxed so that getAccentColor can report null before any accent has been set.
	 */
	public Integer accentColor;

	@SuppressWarnings("unused")
	public AccentColorSelectableLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public Integer getAccentColor() {
		return accentColor;
	}

	@Override
	public void setAccentColor(@ColorInt int accentColor) {
		this.accentColor = accentColor;
		ViewHelper.applyAccentBackground(this, accentColor);
	}

	@NonNull
	@Override
	public SelectedStateBackground getAccentColorBackgroundHandler() {
		return accentColorBackgroundHandler;
	}
}
