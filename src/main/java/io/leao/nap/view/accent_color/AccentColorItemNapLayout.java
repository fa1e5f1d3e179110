/*
 * Tinted item layout that forwards each accent color first to its superclass and then to
 * ViewHelper, passing itself as host. Its single ripple background is made with the view and
 * returned by getAccentColorBackgroundHandler.
 */
package io.leao.nap.view.accent_color;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.view3.ViewHelper;
import app.view3.AccentColorHost;

import app.itemview.TintedItemLayout;

import ui.drawable.RippleBackground;

public final class AccentColorItemNapLayout extends TintedItemLayout implements AccentColorHost {

	/**
	 * Created once per view and never replaced, since the field is final.
	 */
	public final RippleBackground accentColorBackgroundHandler = new RippleBackground();

	@SuppressWarnings("unused")
	public AccentColorItemNapLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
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
