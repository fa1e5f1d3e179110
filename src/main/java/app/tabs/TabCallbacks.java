package app.tabs;

import android.view.View;

/**
 * Callbacks of a text-selection listener (ShortcutHelper, extended by SearchTextWatcher): the view
 * is ready, and the state is reset. Both are no-ops in ShortcutHelper.
 */
public interface TabCallbacks {
    void onReset();

    void onViewReady(View view);
}
