package io.leao.nap.view;

import android.content.Context;
import android.util.AttributeSet;

import org.threeten.bp.ZonedDateTime;

import app.compat.AppUtilsKt;
import app.widget.DateTimeTextView2;

/**
 * The date header of the sbna lists (layout item_sbna_footer): shows the day of its date, month
 * and day of month, as the printer writes them; a day needs no scheduled refresh.
 */
public final class DateTextView extends DateTimeTextView2 {

    public DateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CharSequence formatZonedDateTime(ZonedDateTime zonedDateTime) {
        return AppUtilsKt.formatLocalDate(zonedDateTime.toLocalDateTime(), getDateTimePrinter());
    }
}
