/*
 * Supplies the current wall-clock time in epoch milliseconds as a TimeSource.
 */
package app.ui2;

import app.time.TimeSource;

public final class SystemTimeProvider implements TimeSource {

    @Override
    public long now() {
        return System.currentTimeMillis();
    }
}
