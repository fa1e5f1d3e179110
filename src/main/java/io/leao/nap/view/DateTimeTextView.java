package io.leao.nap.view;

import android.content.Context;
import android.util.AttributeSet;

import org.threeten.bp.ZonedDateTime;

import app.widget.DateTimeTextView2;

/**
 * Date-time text view that the layouts place directly: shows the date and time through the
 * injected printer, with no scheduled refresh. Subclasses (ElapsedDateTimeTextView) give their own
 * text and next update time.
 */
public class DateTimeTextView extends DateTimeTextView2 {

    public DateTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Absolute uptime of the next refresh; 0 stops refreshing. */
    public long getNextUpdateTime() {
        return 0L;
    }

    @Override
    public final long getUpdateInterval() {
        return getNextUpdateTime();
    }

    @Override
    public CharSequence formatZonedDateTime(ZonedDateTime zonedDateTime) {
        return formatDateTime(zonedDateTime);
    }

    /** The date and time as the printer writes them; ItemNapBodyTextView wraps it. */
    public CharSequence formatDateTime(ZonedDateTime zonedDateTime) {
        return getDateTimePrinter().formatDateTime(zonedDateTime.toLocalDateTime());
    }

    /** Epoch millis of the date shown, 0 with none; setDateTime sets it. */
    public final long getDateTime() {
        ZonedDateTime dateTime = getZonedDateTime();
        return dateTime != null ? dateTime.toInstant().toEpochMilli() : 0L;
    }
}
