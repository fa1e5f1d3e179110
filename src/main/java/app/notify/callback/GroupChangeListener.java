/*
 * Callbacks for a SnoozeState group being updated, cleared or removed, or for one item changing
 * along with its DateFormatStyle.
 */
package app.notify.callback;

import app.episodes.SnoozeState;

import swipe.DateFormatStyle;

public interface GroupChangeListener {
    void onGroupUpdated(SnoozeState group);
    void onGroupCleared();
    void onGroupItemChanged(SnoozeState item, DateFormatStyle editor);

    void onGroupRemoved(SnoozeState item);
}
