/*
 * Item layout that, on each accent change, passes the color first to its superclass and then to
 * ViewHelper, with itself as host. It owns one ripple background, created with the view and
 * exposed through getAccentColorBackgroundHandler for the host interface.
 */
package io.leao.nap.view.accent_color;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.leao.nap.view.item.ItemBaseLayout;

import app.view3.ViewHelper;
import app.view3.AccentColorHost;

import ui.drawable.RippleBackground;

public final class AccentColorItemGroupLayout extends ItemBaseLayout implements AccentColorHost {

	/**
	 * Final, so the same ripple instance is returned for the whole life of the view.
	 */
	public final RippleBackground accentColorBackgroundHandler = new RippleBackground();

	@SuppressWarnings("unused")
	public AccentColorItemGroupLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setAccentColor(@ColorInt int accentColor) {
		super.setAccentColor(accentColor);
		ViewHelper.applyAccentBackground(this, accentColor);
	}

	@NonNull
	@Override
	public RippleBackground getAccentColorBackgroundHandler() {
		return accentColorBackgroundHandler;
	}
}
