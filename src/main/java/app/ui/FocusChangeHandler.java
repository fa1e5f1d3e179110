package app.ui;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import io.melnolor.datetimepicker.time.TimePicker;

/**
 * kind 0 targets a ClockDelegate. Any other kind targets a SearchView.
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
                // Losing focus in keyboard mode commits the typed time, but only when it is legal.
                if (!hasFocus) {
                    ClockDelegate clock = (ClockDelegate) target;
                    if (clock.inKeyboardMode && clock.isTypedTimeLegal()) {
                        clock.commitTypedTime();
                        TimeChangedListener timeChangedListener = clock.timeChangedListener;
                        if (timeChangedListener != null) {
                            TimePicker picker = clock.timePicker;
                            int hour = clock.radialTimePicker.getCurrentHour();
                            int minute = clock.radialTimePicker.getCurrentMinute();
                        }
                    }
                }
                return;
            default:
                SearchView searchView = (SearchView) target;
                // Forwards to the SearchView's own listener and passes the SearchView, not the
                // view that changed focus.
                View.OnFocusChangeListener mOnQueryTextFocusChangeListener = searchView.N;
                if (mOnQueryTextFocusChangeListener != null) {
                    mOnQueryTextFocusChangeListener.onFocusChange(searchView, hasFocus);
                }
        }
    }
}
