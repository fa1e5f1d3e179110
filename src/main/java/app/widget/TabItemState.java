package app.widget;

import android.graphics.drawable.Drawable;

/**
 * Plain mutable holder for one tab's display state, with no logic.
 */
public final class TabItemState {

	public Drawable icon;

	public Integer badgeCount;

	public boolean visible;

	public boolean enabled;

	public boolean selected;

	// What TabLayout.bindTab last applied: the bound colour, the icon's tint, fade and padding
	// flags, and the badge drawable (null when hidden).
	public Integer color;

	public boolean iconTinted;

	public boolean iconFaded;

	public boolean iconPadded;

	public Drawable badge;
	}
