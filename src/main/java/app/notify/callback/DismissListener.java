/*
 * Callback that receives the Schedule2 that has just been dismissed.
 */
package app.notify.callback;

import app.episodes.Schedule2;

public interface DismissListener {
    void onDismissed(Schedule2 dismissed);
}
