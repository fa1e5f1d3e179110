package app.premium;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import app.drawable.ArrowDrawable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import app.handler.DelegateIndicator;
import app.handler.IndicatorDelegate;
import app.picker.ActionClickListener;
import app.ui.widget.ClickHandler;
import app.toolbar.ToolbarIndicator;

import androidx.drawerlayout.widget.DrawerLayout.DrawerListener;

import io.leao.nap.activity.HomeActivity;

/**
 * Links the open/close state of a {@link DrawerLayout} with the indicator shown in the
 * toolbar or action bar.
 */
public final class DrawerToggle implements DrawerListener {

    public final IndicatorDelegate actionBarDelegate;

    public final DrawerLayout drawerLayout;

    public final ArrowDrawable arrowDrawable;

    public Drawable hamburgerIcon;

    public final int openContentDescRes;

    public final int closeContentDescRes;
	public ClickHandler navigationClickListener;

	/** Whether the drawer indicator is shown. */
    public boolean indicatorVisible = true;

	public boolean slideEnabled;
	public Boolean cachedOpenState;
	/**
	 * Set after the first warning so it is logged once per toggle.
	 */
	public boolean warningShown = false;

	/**
	 * With a toolbar, the toolbar carries the indicator and its navigation click; otherwise the
	 * activity's click listener is wrapped.
	 */
	public DrawerToggle(HomeActivity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
		if (toolbar != null) {
			actionBarDelegate = new ToolbarIndicator(toolbar);
			toolbar.setNavigationOnClickListener(new ActionClickListener(3, this));
		} else {
			ActionBarDrawerToggle.Delegate delegate = activity.getDrawerToggleDelegate();
			delegate.getClass();
			actionBarDelegate = new DelegateIndicator(delegate);
		}
		this.drawerLayout = drawerLayout;
		openContentDescRes = 2131886219;
		closeContentDescRes = 2131886218;
		this.arrowDrawable = new ArrowDrawable(actionBarDelegate.getThemedContext());
		// Keeps the indicator in place at construction so that disabling the toggle can restore
		// it.
		this.hamburgerIcon = actionBarDelegate.getIndicator();
	}

	/**
	 * Sets the indicator drawable and its content description.
	 *
	 * @param drawable          to use as direction indicator
	 * @param contentDescRes    to use as contentDescription for accessibility
	 */
	public final void setActionBarIndicator(Drawable drawable, int contentDescRes) {
		// Warns once when the navigation icon is hidden, and sets the indicator anyway.
		if (!this.warningShown && !this.actionBarDelegate.isNavigationVisible()) {
			Log.w("ActionBarDrawerToggle", "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
			this.warningShown = true;
		}
		this.actionBarDelegate.setIndicator(drawable, contentDescRes);
	}

	/** Enable or disable the drawer indicator. */
	public final void updateIndicator(boolean enable) {
		// No-op when the state already matches; since indicatorVisible starts true, a first call
		// with true changes nothing.
		if (enable != this.indicatorVisible) {
			if (enable) {
				// An open drawer gets closeContentDescRes, and a closed or missing one gets
				// openContentDescRes.
				int resId = this.drawerLayout.isDrawerOpen(8388611)
						? this.closeContentDescRes
						: this.openContentDescRes;
				this.setActionBarIndicator(this.arrowDrawable, resId);
			} else {
				// Disabling puts back the saved indicator with description 0.
				this.setActionBarIndicator(this.hamburgerIcon, 0);
			}
			this.indicatorVisible = enable;
		}
	}

	public final void setArrowProgress(float value) {
		ArrowDrawable arrowDrawable = this.arrowDrawable;
		// mirrored turns on at exactly 1 and off at exactly 0, and values in between keep it; for
		// example, 1.0 then 0.5 leaves mirrored true.
		if (value == 1.0f) {
			if (!arrowDrawable.mirrored) {
				arrowDrawable.mirrored = true;
				arrowDrawable.invalidateSelf();
			}
		} else if (value == 0.0f && arrowDrawable.mirrored) {
			arrowDrawable.mirrored = false;
			arrowDrawable.invalidateSelf();
		}
		// Invalidates only when the progress actually changed.
		if (arrowDrawable.progress != value) {
			arrowDrawable.progress = value;
			arrowDrawable.invalidateSelf();
		}
	}

	/**
	 * Synchronizes the indicator with the current open state of the start drawer.
	 */
	public final void syncState() {
		boolean isOpen;
		isOpen = this.drawerLayout.isDrawerOpen(8388611);
		// Snaps to an end state, so any partial progress is discarded.
		if (isOpen) {
			this.setArrowProgress(1.0f);
		} else {
			this.setArrowProgress(0.0f);
		}
		// The arrow indicator is reapplied only while enabled; otherwise the saved indicator
		// stays.
		if (this.indicatorVisible) {
			boolean isViewOpen = this.drawerLayout.isDrawerOpen(8388611);

			int resId = isViewOpen
					? this.closeContentDescRes
					: this.openContentDescRes;
			this.setActionBarIndicator(this.arrowDrawable, resId);
		}
	}

	/** Whether hamburgerIcon was set by the activity rather than taken from the theme. */
	public boolean pendingSync;

	@Override
	public void onDrawerSlide(View drawerView, float slideOffset) {
		// The arrow follows the slide only when slideEnabled; otherwise it stays a hamburger.
		if (slideEnabled) {
			setArrowProgress(Math.min(1.0f, Math.max(0.0f, slideOffset)));
		} else {
			setArrowProgress(0.0f);
		}
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		setArrowProgress(1.0f);
		if (indicatorVisible) {
			actionBarDelegate.setContentDescription(closeContentDescRes);
		}
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		setArrowProgress(0.0f);
		if (indicatorVisible) {
			actionBarDelegate.setContentDescription(openContentDescRes);
		}
	}

	@Override
	public void onDrawerStateChanged(int newState) {
		// Remembers whether the drawer is idle (state 0), as the drag callback does.
		cachedOpenState = newState == 0;
	}
}
