/*
 * Keeps one LocalDate and shows it as a medium localized date. The constructor and setDate both go
 * through setLocalDate, so the field and the text always change together, and the getters read
 * parts of that field. Saved state is a Bundle that holds the superclass state under "super" and
 * the date as an epoch-day long under "epochDay"; restoring reads both back.
 */
package io.leao.nap.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

/**
 * Shows a day (the snooze dialog's "until" date). Until setDate is called it holds today's date;
 * getMonth is 1 to 12, as SnoozeDialogFragment reads it.
 */
public final class DayTextView extends AppCompatTextView {

    public LocalDate localDate;

    public DayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLocalDate(LocalDate.now());
    }

    private void setLocalDate(LocalDate date) {
        this.localDate = date;
        setText(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(date));
    }

    public final void setDate(int year, int month, int dayOfMonth) {
        // LocalDate.of throws DateTimeException on an invalid date, such as month 13 or day 31 of
        // a 30-day month, and the shown text then stays as it was.
        setLocalDate(LocalDate.of(year, month, dayOfMonth));
    }

    public final int getYear() {
        return localDate.getYear();
    }

    public final int getMonth() {
        return localDate.getMonthValue();
    }

    public final int getDayOfMonth() {
        return localDate.getDayOfMonth();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("super", super.onSaveInstanceState());
        // The date is stored as a single count of days from the epoch, which ofEpochDay below
        // turns back into the same date.
        state.putLong("epochDay", localDate.toEpochDay());
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState above; any other Parcelable
        // type fails here with ClassCastException.
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        setLocalDate(LocalDate.ofEpochDay(bundle.getLong("epochDay")));
    }
}
