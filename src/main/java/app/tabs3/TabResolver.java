/*
 * Resolves category ids to tabs and, as a TimeSource, reports elapsed time since boot from
 * SystemClock.
 */
package app.tabs3;

import android.os.SystemClock;

import java.util.Map;

import app.time.TimeSource;

public final class TabResolver implements TimeSource {
    // Unknown or missing ids fall back to the default tab
    public static Tab fromId(Integer id) {
        Tab tab;
        resolved: {
            if (id != null) {
                // Example: 5 gives SOCIAL, while -1, which no tab uses, and null both give
                // DEFAULT.
                tab = (Tab) ((Map) Tab.BY_ID.getValue()).get(id);
                if (tab != null) {
                    break resolved;
                }
            }

            tab = Tab.DEFAULT;
        }

        return tab;
    }

    @Override
    public long now() {
        return SystemClock.elapsedRealtime();
    }
}
