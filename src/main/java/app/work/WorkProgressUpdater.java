/*
 * Declares only a logging tag built by Logger.tagWithPrefix, with no other members.
 */
package app.work;

import androidx.work.Logger;

public final class WorkProgressUpdater {
    private static final String TAG = Logger.tagWithPrefix("WorkProgressUpdater");
}
