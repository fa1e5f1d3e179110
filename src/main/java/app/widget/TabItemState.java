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
	}
