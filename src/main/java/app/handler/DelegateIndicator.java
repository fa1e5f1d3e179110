/*
 * Adapts an ActionBarDrawerToggle.Delegate to IndicatorDelegate so that a drawer toggle can draw
 * into the activity's action bar. Each method passes straight through to the delegate, and the
 * themed context and up indicator come from the action bar. getDefaultIndicator is not overridden,
 * so it takes the interface default and asks for the theme's up indicator again.
 */
package app.handler;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.ActionBarDrawerToggle;

/** Shows the indicator through the activity's action bar. */
public final class DelegateIndicator implements IndicatorDelegate {
    public final ActionBarDrawerToggle.Delegate delegate;

    public DelegateIndicator(ActionBarDrawerToggle.Delegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public Context getThemedContext() {
        return delegate.getActionBarThemedContext();
    }

    @Override
    public Drawable getIndicator() {
        return delegate.getThemeUpIndicator();
    }

    @Override
    public boolean isNavigationVisible() {
        return delegate.isNavigationVisible();
    }

    @Override
    public void setIndicator(Drawable drawable, int contentDescRes) {
        delegate.setActionBarUpIndicator(drawable, contentDescRes);
    }

    @Override
    public void setContentDescription(int contentDescRes) {
        delegate.setActionBarDescription(contentDescRes);
    }
}
