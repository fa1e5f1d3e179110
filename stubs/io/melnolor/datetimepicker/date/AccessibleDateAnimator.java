// Stand-in for the date/time picker library's AccessibleDateAnimator (not served by any
// registry): the switcher between the month list and the year list of
// io.melnolor.datetimepicker.date.DatePicker; when its window appears it announces the date.
package io.melnolor.datetimepicker.date;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ViewAnimator;

public class AccessibleDateAnimator extends ViewAnimator {
    public long dateMillis;

    public AccessibleDateAnimator(Context context) {
        super(context);
    }

    public void setDateMillis(long dateMillis) {
        this.dateMillis = dateMillis;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            event.getText().clear();
            event.getText().add(DateUtils.formatDateTime(getContext(), dateMillis,
                    DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY));
            return true;
        }
        return super.dispatchPopulateAccessibilityEvent(event);
    }
}
