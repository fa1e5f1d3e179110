/*
 * Tracks per-key event bursts in one-minute windows, letting up to 60 counted events through and
 * pushing later ones to the next window's start.
 */
package app.notification4;

import android.text.format.DateUtils;

public final class RateLimiter {
    public int count;
    public long windowEnd;
    public long windowStart;

    // Returns the earliest time at which an event arriving at now may be dispatched.
    public final long computeAllowedTime(long now) {
        int i;
        long end = this.windowEnd;
        if (end <= now) {
            if (this.count > 0) {
                // The longer since windowStart, the more the count shrinks: 1 minute gives
                // (int)5^(54/25) = 32, minus 29, so 3; 10 minutes gives 57 - 29 = 28.
                i = (int) (float) Math.pow(5.0f, (((int) (now - this.windowStart)) / DateUtils.MINUTE_IN_MILLIS + 53) / 25.0f) - 29;
                this.count = Math.max(0, this.count - i);
            }
            this.windowStart = now;
            this.windowEnd = now + DateUtils.MINUTE_IN_MILLIS;
        } else if (this.count < 60) {
            this.count++;
            this.windowStart = now;
        } else {
            if (this.windowStart <= now) {
                this.windowStart = end;
                this.windowEnd = end + DateUtils.MINUTE_IN_MILLIS;
            }
            return this.windowStart;
        }
        return now;
    }
}
