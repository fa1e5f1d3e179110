/*
 * Reacts to focus changes for one of two targets picked by kind. When a time picker loses focus, a
 * typed keyboard time is committed. For a SearchView, the event is passed on to its query-text
 * focus listener.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SearchViews;

import io.melnolor.datetimepicker.time.TimePicker;
import timepicker.OnTimeChangedListener;
import timepicker.TimePickerDelegate;

/**
 * kind 0 targets a TimePickerDelegate. Any other kind targets a SearchView.
 */
public final class FocusChangeHandler implements View.OnFocusChangeListener {

    public final int kind;
    public final Object target;

    public FocusChangeHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0:
                // Only focus loss matters here; gaining focus does nothing.
                if (!hasFocus) {
                    TimePickerDelegate clock = (TimePickerDelegate) target;
                    // Commits only while keyboard entry is active and the typed keys form a legal
                    // time, so a partial entry stays uncommitted.
                    if (clock.inKbMode && clock.isTypedTimeLegal()) {
                        clock.commitTypedTime();
                        OnTimeChangedListener timeChangedListener = clock.onTimeChangedListener;
                        if (timeChangedListener != null) {
                            TimePicker picker = clock.delegator;
                            int hour = clock.radialTimePickerView.getCurrentHour();
                            int minute = clock.radialTimePickerView.getCurrentMinute();
                        }
                    }
                }
                return;
            default:
                SearchView searchView = (SearchView) target;
                // Forwards with the SearchView itself as the view rather than the view that
                // changed focus, and only when a listener is set.
                View.OnFocusChangeListener mOnQueryTextFocusChangeListener = SearchViews.queryTextFocusChangeListener(searchView);
                if (mOnQueryTextFocusChangeListener != null) {
                    mOnQueryTextFocusChangeListener.onFocusChange(searchView, hasFocus);
                }
        }
    }
}
