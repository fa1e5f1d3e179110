package app.accent;

import app.shortcuts.ShortcutHelper;

import android.content.Context;

/**
 * A screen that owns an accent load handle and the colour spec it shows. Implementers give the
 * spec (getTintSource) and the handle (getTintHolder); the rest follows from them.
 */
public interface ThemedContext {
    ThemeColorSpec getTintSource();

    LoadHandle getTintHolder();

    boolean isCompactLayout();

    /** Shows the spec's colour; applyAccent is false when only the spec's own parts follow it. */
    void applyColorSet(ThemeColorSpec spec, int color, boolean applyAccent);

    void setAccentColor2(int color);

    default ThemeColorSpec getColorSpec() {
        return getTintSource();
    }

    default LoadHandle getLoadHandle() {
        return getTintHolder();
    }

    default void setAutoRefresh(boolean autoRefresh) {
        ShortcutHelper.setAutoRefresh(this, autoRefresh);
    }

    /** The night mode of the screen's own configuration (UI_MODE_NIGHT_YES in its night bits). */
    default boolean isNightMode() {
        Context context = getLoadHandle().getContext();
        return context != null && (context.getResources().getConfiguration().uiMode & 0x30) == 32;
    }

    /** The colour spec's colour for the current night mode; the default accent without a spec. */
    default int getAccentColor() {
        ThemeColorSpec spec = getColorSpec();
        if (spec != null) {
            return spec.getColor(isNightMode());
        }
        return isNightMode() ? -43172 : -2615216;
    }
}
