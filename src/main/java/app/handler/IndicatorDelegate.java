package app.handler;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Where a {@link app.premium.DrawerToggle} shows its indicator: a toolbar's navigation icon or the
 * action bar's up indicator.
 */
public interface IndicatorDelegate {
    Context getThemedContext();

    /** The theme's own up indicator. */
    Drawable getIndicator();

    /** The same indicator, fetched again (after a configuration change). */
    default Drawable getDefaultIndicator() {
        return getIndicator();
    }

    boolean isNavigationVisible();

    void setIndicator(Drawable drawable, int contentDescRes);

    void setContentDescription(int contentDescRes);
}
