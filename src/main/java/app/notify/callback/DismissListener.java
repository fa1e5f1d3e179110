package app.notify.callback;

import app.episodes.DismissJob;

/**
 * Receives the dismiss job after a dismissal.
 */
public interface DismissListener {
    void onDismissed(DismissJob dismissed);
}
