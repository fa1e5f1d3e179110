package app.view3;

import app.accent.AccentColorable;

import ui.drawable.DrawableCache;

/**
 * Supplies the handler that builds accent-colored backgrounds.
 */
public interface AccentColorHost extends AccentColorable {

    /**
     * Implementations must be Views, because setAppropriateColorScheme casts the host.
     */
    DrawableCache getAccentColorBackgroundHandler();
}
