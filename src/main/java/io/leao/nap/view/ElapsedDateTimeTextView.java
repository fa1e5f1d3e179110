/*
 * Formats a date-time as the time elapsed up to now while that is under two hours, and schedules
 * its own refresh. formatZonedDateTime works out the elapsed duration and picks a seconds,
 * minutes, or hours-and-minutes string. It also records in refreshIntervalMillis how often that
 * text changes. getNextUpdateTime turns that interval into the next aligned refresh moment, so it
 * depends on the most recent format call. A future date-time, or one two hours or more ago, resets
 * the interval to 0 and uses the superclass format.
 */
package io.leao.nap.view;

import org.threeten.bp.Duration;
import org.threeten.bp.Clock;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.DateTimeException;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;

import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;

import app.helpers.AppHelpers;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;

public final class ElapsedDateTimeTextView extends DateTimeTextView {
    /**
     * Set on each formatZonedDateTime call: 1000 for the seconds text, 60000 for the minute and
     * hour texts, and 0 when the superclass format is used; zero or less means no periodic
     * refresh.
     */
    public long refreshIntervalMillis;

    public ElapsedDateTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // io.leao.nap.view.DateTimeTextView
    public final long getNextUpdateTime() {
        long refreshInterval = this.refreshIntervalMillis;
        // A non-positive interval yields 0, meaning there is nothing to schedule.
        if (0 >= refreshInterval) {
            return 0L;
        }
        // Intervals of a minute or more align to the wall clock; e.g. currentTimeMillis 125000
        // gives 120000 + 60000 = 180000, and then the date-time manager's uptime offset is added.
        if (refreshInterval >= 60000) {
            long curTimeMillis = System.currentTimeMillis();
            return (curTimeMillis - (curTimeMillis % refreshInterval)) + refreshInterval + getDateTimeManager().getUptimeOffset();
        }
        // Shorter intervals align on uptime alone; e.g. uptime 12345 with interval 1000 gives
        // 12000 + 1000 = 13000.
        long uptimeMillis = SystemClock.uptimeMillis();
        return (uptimeMillis - (uptimeMillis % refreshInterval)) + refreshInterval;
    }

    @Override // io.leao.nap.view.DateTimeTextView
    public final CharSequence formatZonedDateTime(ZonedDateTime zonedDateTime) {
        // Now comes from currentTimeMillis in the system default zone.
        Clock clock = Clock.system(ZoneId.systemDefault());
        ZonedDateTime now = ZonedDateTime.ofInstant(Instant.ofEpochMilli(System.currentTimeMillis()), clock.getZone());
        // Whole seconds from the given date-time to now, truncated; negative when the date-time
        // lies in the future.
        long seconds = zonedDateTime.until(now, ChronoUnit.SECONDS);
        long nanos = 0L;
        // Adjusts the whole seconds by the nano-of-second difference of both date-times.
        if (zonedDateTime.isSupported(ChronoField.NANO_OF_SECOND) && now.isSupported(ChronoField.NANO_OF_SECOND)) {
            // Either caught exception keeps whatever seconds and nanos were computed before the
            // failing call.
            try {
                long startNanos = zonedDateTime.getLong(ChronoField.NANO_OF_SECOND);
                nanos = now.getLong(ChronoField.NANO_OF_SECOND) - startNanos;
                // Borrowing a second keeps nanos the same sign as seconds: start 10.8 s and now
                // 12.3 s give seconds 1 and nanos -0.5e9, which becomes 0.5e9, i.e. 1.5 s.
                if (seconds > 0 && nanos < 0) {
                    nanos += 1000000000L;
                } else if (seconds < 0 && nanos > 0) {
                    nanos -= 1000000000L;
                } else if (seconds == 0 && nanos != 0) {
                    // With zero seconds the sign is unknown, so seconds is recomputed against now
                    // carrying the start's nano: start 10.8 s and now 11.3 s give 1, and
                    // Duration.ofSeconds(1, -0.5e9) is 0.5 s.
                    seconds = zonedDateTime.until(now.with(ChronoField.NANO_OF_SECOND, startNanos), ChronoUnit.SECONDS);
                }
            } catch (DateTimeException | ArithmeticException ignored) {
            }
        }
        // Duration folds a negative nanos into the seconds, leaving a non-negative nano part.
        Duration elapsed = Duration.ofSeconds(seconds, nanos);
        long elapsedSeconds = elapsed.getSeconds();
        // Milliseconds are whole seconds times 1000 plus the nano part truncated to millis,
        // combined through AppHelpers.
        long elapsedMillis = AppHelpers.addExact(AppHelpers.multiplyByInt(elapsedSeconds, 1000), elapsed.getNano() / 1000000);
        // Less than two hours elapsed: show a relative text.
        if (0 <= elapsedMillis && elapsedMillis < 7200000) {
            // E.g. 3725 s gives hours 1 and minutes 2, so the hours-and-minutes string is used
            // with a 60000 ms refresh.
            int hours = (int) (elapsedSeconds / 3600);
            int minutes = (int) ((elapsedSeconds / 60) % 60);
            if (hours == 0) {
                if (minutes == 0) {
                    // Under a minute the text counts seconds, so it refreshes every second.
                    this.refreshIntervalMillis = 1000L;
                    return getContext().getString(2131886223, Long.valueOf(elapsedSeconds));
                } else {
                    this.refreshIntervalMillis = 60000L;
                    return getContext().getString(2131886222, Integer.valueOf(Math.max(1, minutes)));
                }
            } else {
                this.refreshIntervalMillis = 60000L;
                if (minutes == 0) {
                    return getContext().getString(2131886220, Integer.valueOf((int) hours));
                } else {
                    return getContext().getString(2131886221, Integer.valueOf((int) hours), Integer.valueOf((int) minutes));
                }
            }
        }
        // An interval of 0 stops getNextUpdateTime from scheduling while the superclass text is
        // shown.
        this.refreshIntervalMillis = 0L;
        return super.formatZonedDateTime(zonedDateTime);
    }
}
