/*
 * Adapts a Toolbar to IndicatorDelegate. The navigation icon and its description are written
 * straight to the toolbar, while the icon and description read at construction are kept so that a
 * later reset can restore them.
 */
package app.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

import app.handler.IndicatorDelegate;

/** Shows the indicator as a toolbar's navigation icon. */
public final class ToolbarIndicator implements IndicatorDelegate {
    public final Toolbar toolbar;
    /** The navigation icon and description the toolbar had at first. */
    public final Drawable defaultIndicator;
    public final CharSequence defaultContentDescription;

    public ToolbarIndicator(Toolbar toolbar) {
        this.toolbar = toolbar;
        // Captured once here, so getIndicator keeps returning this first icon even after
        // setIndicator has put another on the toolbar.
        this.defaultIndicator = toolbar.getNavigationIcon();
        this.defaultContentDescription = toolbar.getNavigationContentDescription();
    }

    @Override
    public Context getThemedContext() {
        return toolbar.getContext();
    }

    @Override
    public Drawable getIndicator() {
        return defaultIndicator;
    }

    @Override
    public boolean isNavigationVisible() {
        // The toolbar's navigation slot is reported as visible unconditionally.
        return true;
    }

    @Override
    public void setIndicator(Drawable drawable, int contentDescRes) {
        // The icon is set before the description, and a contentDescRes of 0 takes the restore path
        // in setContentDescription.
        toolbar.setNavigationIcon(drawable);
        setContentDescription(contentDescRes);
    }

    @Override
    public void setContentDescription(int contentDescRes) {
        // 0 puts back the description the toolbar had at first.
        if (contentDescRes == 0) {
            toolbar.setNavigationContentDescription(defaultContentDescription);
        } else {
            toolbar.setNavigationContentDescription(contentDescRes);
        }
    }
}
