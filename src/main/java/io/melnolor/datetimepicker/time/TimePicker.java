/*
 * A time-of-day picker view that keeps no time state of its own: every getter, setter,
 * accessibility hook and configuration change is forwarded to a TimePickerDelegate, which owns the
 * header hour and minute views, the AM/PM labels and a RadialTimePickerView. Setters update the
 * delegate's stored time, redraw the header and dial, and raise an accessibility event. Saving
 * copies the hour, minute, 24-hour override, keyboard-entry mode, typed input and current dial
 * item into TimePickerSavedState, and restoring replays them through delegate.initialize.
 */
package io.melnolor.datetimepicker.time;

import haptic.HapticFrameLayout;

import timepicker.OnTimeChangedListener;
import timepicker.TimePickerDelegate;
import app.ui.TimePickerSavedState;
import timepicker.ValidationCallback;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Parcelable;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * A view for selecting the time of day, in either 24 hour or AM/PM mode.
 */
public class TimePicker extends HapticFrameLayout {
    public final TimePickerDelegate delegate;

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs, 2130969906);
        // The delegate receives this view as its delegator, through which it invalidates the
        // picker and sends accessibility events.
        this.delegate = new TimePickerDelegate(this, context, attrs);
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        delegate.populateAccessibilityEvent(event);
        return true;
    }

    @Override
    public int getBaseline() {
        return -1;
    }

    public Integer getCurrentHour() {
        return delegate.getCurrentHour();
    }

    public Integer getCurrentMinute() {
        return delegate.radialTimePickerView.getCurrentMinute();
    }

    @Override
    public final boolean isEnabled() {
        return delegate.enabled;
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-renders with the dial item currently showing, so a configuration change keeps the
        // same item on screen.
        delegate.updateUi(delegate.radialTimePickerView.getCurrentItemShowing());
    }

    @Override
    public final void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        event.setClassName(TimePicker.class.getName());
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(TimePicker.class.getName());
    }

    @Override
    public final void onPopulateAccessibilityEvent(AccessibilityEvent event) {
        super.onPopulateAccessibilityEvent(event);
        delegate.populateAccessibilityEvent(event);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // The state must be the TimePickerSavedState written by onSaveInstanceState; any other
        // Parcelable fails the cast.
        TimePickerSavedState ss = (TimePickerSavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        delegate.inKbMode = ss.isHourMode;
        delegate.typedTimes = ss.historyList;
        delegate.initialize(ss.hour, ss.minute, ss.amPm, ss.mode);
        RadialTimePickerView radialTimePickerView = delegate.radialTimePickerView;
        radialTimePickerView.invalidate();
        // In keyboard entry mode the display is redrawn without animation, the done action is
        // disabled and the dial stops taking input.
        if (delegate.inKbMode) {
            // Restore keyboard entry mode
            delegate.inKbMode = true;
            delegate.updateDisplay(false);
            delegate.setDoneEnabled(false);
            radialTimePickerView.setInputEnabled(false);
            delegate.hourView.invalidate();
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        RadialTimePickerView radialTimePickerView;
        // The 24-hour flag is saved only when overridden; otherwise null is stored, which
        // setIs24Hour treats as following the system setting.
        return new TimePickerSavedState(superState, delegate.getCurrentHour().intValue(),
                (radialTimePickerView = delegate.radialTimePickerView).getCurrentMinute(),
                delegate.is24HourOverridden ? Boolean.valueOf(delegate.is24HourView) : null,
                delegate.inKbMode, delegate.typedTimes, radialTimePickerView.getCurrentItemShowing());
    }

    public void setCurrentHour(Integer currentHour) {
        // No-op when the hour is unchanged; a null argument throws on unboxing.
        if (delegate.initialHourOfDay != currentHour.intValue()) {
            delegate.initialHourOfDay = currentHour;
            delegate.updateHeaderHour(currentHour, true);
            delegate.updateHeaderAmPm();
            int hour = currentHour;
            RadialTimePickerView radialTimePickerView = delegate.radialTimePickerView;
            radialTimePickerView.setCurrentHour(hour);
            // AM/PM index follows the new hour: 0 below 12 and 1 from 12 upward, so setting 15
            // selects 1.
            radialTimePickerView.setAmOrPm(delegate.initialHourOfDay < 12 ? 0 : 1);
            delegate.delegator.invalidate();
            delegate.delegator.sendAccessibilityEvent(4);
            if (delegate.onTimeChangedListener != null) {
                delegate.getCurrentHour();
                radialTimePickerView.getCurrentMinute();
            }
        }
    }

    public void setCurrentMinute(Integer currentMinute) {
        // Same flow as setCurrentHour without the AM/PM step; an unchanged minute does nothing,
        // and null throws on unboxing.
        if (delegate.initialMinute != currentMinute.intValue()) {
            delegate.initialMinute = currentMinute;
            delegate.updateHeaderMinute(currentMinute, true);
            int minute = currentMinute;
            RadialTimePickerView radialTimePickerView = delegate.radialTimePickerView;
            radialTimePickerView.setCurrentMinute(minute);
            delegate.delegator.invalidate();
            delegate.delegator.sendAccessibilityEvent(4);
            if (delegate.onTimeChangedListener != null) {
                delegate.getCurrentHour();
                radialTimePickerView.getCurrentMinute();
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Child views and the delegate flag are all updated, so isEnabled, which reads the flag,
        // agrees with what the user can touch.
        super.setEnabled(enabled);
        delegate.hourView.setEnabled(enabled);
        delegate.minuteView.setEnabled(enabled);
        delegate.amLabel.setEnabled(enabled);
        delegate.pmLabel.setEnabled(enabled);
        delegate.radialTimePickerView.setEnabled(enabled);
        delegate.enabled = enabled;
    }

    /**
     * Set the callback that indicates the time has been adjusted by the user.
     *
     * @param onTimeChangedListener the callback, or null.
     */
    public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
        delegate.onTimeChangedListener = onTimeChangedListener;
    }

    public void setValidationCallback(ValidationCallback callback) {
        delegate.validationCallback = callback;
    }

    /**
     * Whether this TimePicker should use a 24-hour mode or ignore the system's preference and
     * enforce AM/PM (or 12-hour).
     *
     * @param is24Hour True to enforce 24-hour, false to enforce AM/PM, or
     *                 null to clear the override (resulting in the TimePicker choosing whether
     *                 to be in 24-hour mode or not based off of the system preference).
     */
    public void setIs24Hour(Boolean is24Hour) {
        boolean is24HourFormat;
        // Null clears the override and follows the system setting; a non-null value forces that
        // mode and marks it overridden, which onSaveInstanceState relies on.
        if (is24Hour == null) {
            is24HourFormat = DateFormat.is24HourFormat(delegate.context);
            delegate.is24HourOverridden = false;
        } else {
            is24HourFormat = is24Hour;
            delegate.is24HourOverridden = true;
        }
        // Only a change of mode rebuilds legal times and redraws; clearing the override on a
        // device set to 24-hour while the view is already 24-hour just resets the flag.
        if (delegate.is24HourView != is24HourFormat) {
            delegate.is24HourView = is24HourFormat;
            delegate.updateLegalTimes();
            RadialTimePickerView radialTimePickerView = delegate.radialTimePickerView;
            // The header hour is taken from the dial's current hour, which also overwrites
            // initialHourOfDay.
            delegate.updateHeaderHour(delegate.initialHourOfDay = radialTimePickerView.getCurrentHour(), false);
            delegate.updateHeaderAmPm();
            delegate.updateRadialPicker(radialTimePickerView.getCurrentItemShowing());
            delegate.delegator.invalidate();
        }
    }
}
