/*
 * Exposes the hour or minute markers of a radial time picker as virtual accessibility nodes.
 * getVirtualViewAt maps a touch point to a marker id, and getVisibleVirtualViews lists the ids for
 * the face being shown. The populate methods give each id its number as a description, its bounds
 * on the dial and its selected state. Clicking a virtual view or scrolling the host sets the
 * picker's hour or minute, and 12-hour values are mapped to 0-23 through the picker's amOrPm.
 * tempRect is reused for every bounds calculation.
 */
package app.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import io.melnolor.datetimepicker.time.RadialTimePickerView;

import java.util.ArrayList;
import java.util.List;

// Virtual view ids carry the value in bits 8-15 and the type (1 = hour, 2 = minute) in the low bits.
public final class RadialTimePickerAccessHelper extends ExploreByTouchHelper {
    public final Rect tempRect = new Rect();
    public final RadialTimePickerView picker;

    public RadialTimePickerAccessHelper(RadialTimePickerView view) {
        super(view);
        picker = view;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);

        info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD);
        info.addAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD);
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle arguments) {
        // Base-class actions take precedence; scroll forward and backward apply only when the
        // superclass did not handle the action.
        if (super.performAccessibilityAction(host, action, arguments)) {
            return true;
        }
        switch (action) {
            case AccessibilityNodeInfo.ACTION_SCROLL_FORWARD:
                stepSelection(1);
                return true;
            case AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD:
                stepSelection(-1);
                return true;
        }
        return false;
    }

    @Override
    public final int getVirtualViewAt(float x, float y) {
        int touchResult = 0;
        // The picker's N flag is saved before f runs and restored afterwards, while the value f
        // left in it is kept as onInner for the hour lookup.
        boolean preferInner = picker.N;
        final int index = picker.f(x, y);
        final boolean onInner = picker.N;
        picker.N = preferInner;
        if (index != -1) {
            final int value = RadialTimePickerView.p(index, 0);
            int value2;
            int type;
            final int snapIndex = (value % 360);
            if (picker.showingHours) {
                final int hour = picker.i(snapIndex, onInner);
                if (picker.is24HourMode) {
                    value2 = hour;
                } else {
                    // Maps a 0-23 hour to a 12-hour label: 0 becomes 12, 15 becomes 3, and 7 stays
                    // 7.
                    value2 = (hour == 0) ? 12 : ((hour > 12) ? (hour - 12) : hour);
                }
                type = 1;
            } else {
                final int minute = picker.getCurrentMinute();
                final int index3 = index / 6;
                final int index4 = snapIndex / 6;
                // Keeps the current minute when it is closer to index / 6 than the snapped minute
                // is. With current minute 17, index 102 and snapIndex 90, 17 is chosen over 15.
                value2 = Math.abs(minute - index3) < Math.abs(index4 - index3) ? minute : index4;
                type = 2;
            }
            // Packs value and type into one id, so hour 3 becomes (3 << 8) | 1 = 769.
            touchResult = (value2 << 8) | type;
        } else {
            // When no marker is under the touch, the result is Integer.MIN_VALUE,
            // ExploreByTouchHelper's INVALID_ID.
            touchResult = Integer.MIN_VALUE;
        }
        return touchResult;
    }

    @Override
    public final void getVisibleVirtualViews(List<Integer> virtualViewIds) {
        if (picker.showingHours) {
            int min;
            int max;
            // Lists 0-23 in 24-hour mode and 1-12 otherwise, matching the labels getVirtualViewAt
            // produces.
            if (picker.is24HourMode) {
                min = 0;
                max = 23;
            } else {
                min = 1;
                max = 12;
            }
            for (int i = min; i <= max; i++) {
                virtualViewIds.add((i << 8) | 1);
            }
        } else {
            int currentMinute = picker.getCurrentMinute();
            // Minutes are listed in steps of five. The current minute is inserted after the mark
            // below it when it falls between marks, so a current minute of 17 gives 0, 5, 10, 15,
            // 17, 20 and so on.
            for (int i = 0; i < 60; i += 5) {
                virtualViewIds.add((i << 8) | 2);
                if ((currentMinute > i) && (currentMinute < (i + 5))) {
                    virtualViewIds.add((currentMinute << 8) | 2);
                }
            }
        }
    }

    @Override
    public final boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        switch (action) {
            case AccessibilityNodeInfo.ACTION_CLICK:
                // The type sits in the low four bits and the value in bits 8-15, matching how ids
                // are packed.
                final int type = (virtualViewId & 0xF);
                int value = (virtualViewId >>> 8) & 0xFF;
                RadialTimePickerView picker = this.picker;
                if (type == 1) {
                    // In 12-hour mode the value is converted to 0-23 using amOrPm. With amOrPm == 0, 12
                    // maps to 0; with amOrPm == 1, 1..11 gain 12, so 3 becomes 15.
                    if (!picker.is24HourMode) {
                        final int amOrPm = picker.amOrPm;
                        if (value == 12) {
                            value = (amOrPm == 0 ? 0 : 12);
                        } else {
                            value = (amOrPm == 1 ? value + 12 : value);
                        }
                    }
                    picker.setCurrentHour(value);
                    return true;
                } else if (type == 2) {
                    // Minute ids carry the minute directly and need no conversion.
                    picker.setCurrentMinute(value);
                    return true;
                }
                // Clicks on any other type, and all other actions, return false.
                break;
        }
        return false;
    }

    @Override
    public final void onPopulateEventForVirtualView(int virtualViewId, AccessibilityEvent event) {
        event.setClassName(RadialTimePickerAccessHelper.class.getName());
        final int type = (virtualViewId & 0xF);
        // Only hour and minute ids get a description, and it is just the number.
        CharSequence contentDescription = ((type == 1) || (type == 2))
                ? Integer.toString((virtualViewId >>> 8) & 0xFF) : null;
        event.setContentDescription(contentDescription);
    }

    @Override
    public final void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat viewHolder) {
        viewHolder.setClassName(RadialTimePickerAccessHelper.class.getName());

        viewHolder.addAction(AccessibilityNodeInfo.ACTION_CLICK);
        final int type = (virtualViewId & 0xF);
        final int value = (virtualViewId >>> 8) & 0xFF;
        final CharSequence contentDescription = ((type == 1) || (type == 2))
                ? Integer.toString(value) : null;
        viewHolder.setContentDescription(contentDescription);
        float radius, halfSize, degrees;
        if (type == 1) {
            final boolean is24Hour = picker.is24HourMode;
            int size;
            // In 24-hour mode, hours 1-12 take their radius and size from entry 2 of the picker's
            // r, y and E arrays. Every other hour uses entry 0, and minutes use entry 1.
            if (is24Hour && (value > 0) && (value <= 12)) {
                radius = picker.r[2] * picker.y[2];
                size = picker.E[2];
            } else {
                radius = picker.r[0] * picker.y[0];
                size = picker.E[0];
            }
            halfSize = size;
            int dialHour;
            // Folds the hour onto twelve dial positions at 30 degrees each. Hour 15 in 24-hour
            // mode and hour 3 in 12-hour mode both land at 90 degrees, and hour 12 lands at 0 in
            // either mode.
            if (is24Hour) {
                dialHour = (value >= 12) ? value - 12 : value;
            } else {
                dialHour = (value == 12) ? 0 : value;
            }
            degrees = dialHour * 30;
        } else if (type == 2) {
            radius = picker.r[1] * picker.y[1];
            // Each minute is 6 degrees, so minute 15 sits at 90.
            degrees = value * 6;
            halfSize = picker.E[1];
        } else {
            // Default to the center of the clock.
            halfSize = 0;
            degrees = 0;
            radius = 0;
        }
        double radians = Math.toRadians(degrees);
        // Angles run clockwise from the top, so 90 degrees puts the point at picker.O + radius
        // horizontally and at picker.P vertically.
        float x = (float) Math.sin(radians) * radius + picker.O;
        float y = picker.P - radius * (float) Math.cos(radians);

        // Compute the bounds for this object.
        tempRect.set((int) (x - halfSize),
                     (int) (y - halfSize),
                     (int) (x + halfSize),
                     (int) (y + halfSize));
        // The node's bounds are a square reaching halfSize on each side of that point, truncated
        // to ints.
        viewHolder.setBoundsInParent(tempRect);
        boolean selected;
        // A node is selected when its value equals the picker's current hour or minute; other
        // types are never selected.
        if (type == 1) {
            int currentHour = picker.getCurrentHour();
            selected = currentHour == value;
        } else if (type == 2) {
            int currentMinute = picker.getCurrentMinute();
            selected = currentMinute == value;
        } else {
            selected = false;
        }
        viewHolder.setSelected(selected);
    }

    /**
     * Moves the shown hour or minute by step units for the scroll actions. The value is turned
     * into degrees (30 per hour, 6 per minute), passed with step to RadialTimePickerView.p, and
     * divided back into units. The result is then clamped: 1-12 in 12-hour mode, 0-23 in 24-hour
     * mode and 0-55 for minutes, so a result of 0 in 12-hour mode becomes 1.
     */
    public final void stepSelection(int step) {
        RadialTimePickerView timePicker = this.picker;
        final boolean hour = timePicker.showingHours;
        int stepSize, current, min, max;
        if (hour) {
            current = timePicker.getCurrentHour();
            stepSize = 30;
            if (timePicker.is24HourMode) {
                min = 0;
                max = 23;
            } else {
                // In 12-hour mode the current hour is taken modulo 12, so 15 becomes 3 before
                // stepping.
                current = current % 12;
                min = 1;
                max = 12;
            }
        } else {
            current = timePicker.getCurrentMinute();
            stepSize = 6;
            min = 0;
            max = 55;
        }
        final int nextIndex = (RadialTimePickerView.p(current * stepSize, step) / stepSize);
        final int nextValue = Math.max(min, Math.min(max, nextIndex));
        if (timePicker.showingHours) {
            int hourValue = nextValue;
            if (!timePicker.is24HourMode) {
                // The clamped 12-hour value is mapped back to 0-23 with amOrPm, the same way a
                // click is.
                if (nextValue == 12) {
                    hourValue = (timePicker.amOrPm == 0 ? 0 : 12);
                } else {
                    hourValue = (timePicker.amOrPm == 1 ? nextValue + 12 : nextValue);
                }
            }
            picker.setCurrentHour(hourValue);
        } else {
            picker.setCurrentMinute(nextValue);
        }
    }
}
