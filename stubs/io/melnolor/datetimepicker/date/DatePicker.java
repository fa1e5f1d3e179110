// Stand-in for the date/time picker library's DatePicker (not served by any registry): holds a
// date within [minDate, maxDate] and shows it in a header (year, and weekday with day) above an
// AccessibleDateAnimator that switches between the month list (app.picker.MonthListView) and the
// year list (app.picker.DismissJob); taps on the header's year (date_picker_year) or date
// (date_picker_day) switch between them through app.picker.ActionClickListener kind 0.
// The header has id date_picker_header (0x7f0900b5) and the switcher animator (0x7f090061).
package io.melnolor.datetimepicker.date;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.listener.DateSelectionListener;
import app.picker.ActionClickListener;
import app.picker.DismissJob;
import app.picker.MonthListView;

import datepicker.DateChangedListener;

import haptic.HapticFrameLayout;

import timepicker.ValidationCallback;

import java.util.Calendar;

public class DatePicker extends HapticFrameLayout implements DateSelectionListener {
    public final Calendar currentDate = Calendar.getInstance();
    public final Calendar minDate = Calendar.getInstance();
    public final Calendar maxDate = Calendar.getInstance();
    public final LinearLayout header;
    public final TextView headerYear;
    public final TextView headerDate;
    public final AccessibleDateAnimator animator;
    public final MonthListView monthList;
    public final DismissJob yearList;
    public DateChangedListener dateChangedListener;
    public ValidationCallback validationCallback;

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        minDate.clear();
        minDate.set(1900, Calendar.JANUARY, 1);
        maxDate.clear();
        maxDate.set(2100, Calendar.DECEMBER, 31);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        header = new LinearLayout(context);
        header.setId(0x7f0900b5);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setBackgroundColor(0xFF009688);
        int pad = dp(16);
        header.setPadding(pad, pad, pad, pad);
        headerYear = headerText(16);
        headerDate = headerText(32);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        animator = new AccessibleDateAnimator(context);
        animator.setId(0x7f090061);
        monthList = new MonthListView(context);
        monthList.listener = this;
        yearList = new DismissJob(context);
        yearList.setOnItemClickListener((parent, view, position, id) -> onYearSelected((int) id));
        animator.addView(monthList);
        animator.addView(yearList, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(animator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(288)));
        addView(root);
        headerDate.setId(0x7f0900ad);
        headerYear.setId(0x7f0900af);
        ActionClickListener headerClickListener = new ActionClickListener(0, this);
        headerYear.setOnClickListener(headerClickListener);
        headerDate.setOnClickListener(headerClickListener);

        applyRange();
        onDateChanged(false);
    }

    private TextView headerText(int sizeSp) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        header.addView(view);
        return view;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /** Sets the date (month 0-11) and the listener. */
    public void d(int year, int month, int dayOfMonth, DateChangedListener listener) {
        currentDate.set(year, month, dayOfMonth);
        dateChangedListener = listener;
        onDateChanged(false);
    }

    public void setOnDateChangedListener(DateChangedListener listener) {
        dateChangedListener = listener;
    }

    public void setValidationCallback(ValidationCallback callback) {
        validationCallback = callback;
    }

    public int getYear() {
        return currentDate.get(Calendar.YEAR);
    }

    public int getMonth() {
        return currentDate.get(Calendar.MONTH);
    }

    public int getDayOfMonth() {
        return currentDate.get(Calendar.DAY_OF_MONTH);
    }

    /** Days before the one of minDate can't be picked; an earlier date moves up to it. */
    public void setMinDate(long minDateMillis) {
        minDate.setTimeInMillis(minDateMillis);
        if (maxDate.before(minDate)) {
            maxDate.setTimeInMillis(minDateMillis);
        }
        applyRange();
        onDateChanged(false);
    }

    private void applyRange() {
        monthList.minDate.setTimeInMillis(minDate.getTimeInMillis());
        monthList.maxDate.setTimeInMillis(maxDate.getTimeInMillis());
        monthList.refreshRange();
        yearList.setRange(minDate.get(Calendar.YEAR), maxDate.get(Calendar.YEAR));
    }

    @Override
    public void onDateSelected(MonthListView view, Calendar day) {
        currentDate.set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        onDateChanged(true);
    }

    private void onYearSelected(int year) {
        int day = currentDate.get(Calendar.DAY_OF_MONTH);
        currentDate.set(Calendar.DAY_OF_MONTH, 1);
        currentDate.set(Calendar.YEAR, year);
        currentDate.set(Calendar.DAY_OF_MONTH, Math.min(day, currentDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
        onDateChanged(true);
        setMode(0);
    }

    /** Shows the month list (0) or the year list (1). */
    public void setMode(int mode) {
        boolean years = mode == 1;
        animator.setDisplayedChild(years ? 1 : 0);
        headerYear.setAlpha(years ? 1f : 0.7f);
        headerDate.setAlpha(years ? 0.7f : 1f);
        if (years) {
            yearList.setSelectedYear(getYear());
        }
    }

    /** Keeps the date, the range and the shown list across a rebuild (PickerHelper then only re-attaches). */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("superState", super.onSaveInstanceState());
        state.putLong("date", currentDate.getTimeInMillis());
        state.putLong("minDate", minDate.getTimeInMillis());
        state.putLong("maxDate", maxDate.getTimeInMillis());
        state.putInt("mode", animator.getDisplayedChild());
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("superState"));
        currentDate.setTimeInMillis(bundle.getLong("date"));
        minDate.setTimeInMillis(bundle.getLong("minDate"));
        maxDate.setTimeInMillis(bundle.getLong("maxDate"));
        applyRange();
        onDateChanged(false);
        setMode(bundle.getInt("mode"));
    }

    private boolean beforeDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) != b.get(Calendar.YEAR) ? a.get(Calendar.YEAR) < b.get(Calendar.YEAR)
                : a.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR);
    }

    /** Keeps the date in range and brings the header, the lists and the callback up to date. */
    private void onDateChanged(boolean fromUser) {
        if (beforeDay(currentDate, minDate)) {
            currentDate.set(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), minDate.get(Calendar.DAY_OF_MONTH));
        } else if (beforeDay(maxDate, currentDate)) {
            currentDate.set(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DAY_OF_MONTH));
        }
        long millis = currentDate.getTimeInMillis();
        headerYear.setText(Integer.toString(getYear()));
        headerDate.setText(DateUtils.formatDateTime(getContext(), millis,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_ABBREV_ALL
                        | DateUtils.FORMAT_NO_YEAR));
        animator.setDateMillis(millis);
        monthList.setDate(millis, fromUser, true);
        yearList.selectedYear = getYear();
        if (fromUser) {
            performHaptic();
        }
        if (validationCallback != null) {
            validationCallback.onValidationChanged(!beforeDay(currentDate, minDate) && !beforeDay(maxDate, currentDate));
        }
    }
}
