/*
 * Builds a Context wrapped with the theme named by a style attribute, then layers an explicitly
 * set theme attribute on top. If the style names no theme, or the context already wraps that same
 * theme id, the original context is returned unchanged.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

public abstract class ThemeResolver {
    /**
     * Index 0 is android:theme, which takes precedence over index 1 when both are set.
     */
    public static final int[] THEME_ATTRS = {android.R.attr.theme, 2130969881};
    public static final int[] STYLE_ATTRS = {2130969438};

    public static Context createThemedContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray ta = context.obtainStyledAttributes(attrs, STYLE_ATTRS, defStyleAttr, defStyleRes);
        // A result of 0 means the resolved style named no theme.
        int theme = ta.getResourceId(0, 0);

        ta.recycle();

        // Skip wrapping when the context is already a ContextThemeWrapper with this exact theme id.
        boolean isSameAsCurrentTheme = (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper)context).getThemeResId() == theme;

        if (theme != 0 && !isSameAsCurrentTheme) {

            Context themedContext = new ContextThemeWrapper(context, theme);
            // Read from the original context with no default style, so only theme attributes
            // resolved from attrs and the current theme apply.
            ta = context.obtainStyledAttributes(attrs, THEME_ATTRS);

            int idCompat = ta.getResourceId(0, 0);
            int id = ta.getResourceId(1, 0);

            ta.recycle();
            int themeId = idCompat != 0 ? idCompat : id;

            if (themeId != 0) {
                // Passing true for force lets the explicit theme override values already set by
                // the style's theme.
                themedContext.getTheme().applyStyle(themeId, true);
            }

            return themedContext;
        } else {
            return context;
        }
    }
}
