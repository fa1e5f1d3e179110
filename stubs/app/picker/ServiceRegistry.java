// Stand-in for the date picker library's month-view touch helper (not served by any registry):
// exposes the days of an app.picker.LoadTabJob to accessibility as virtual views whose ids are the
// day numbers; clicking one picks that day.
package app.picker;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import java.util.List;

public final class ServiceRegistry extends ExploreByTouchHelper {
    public final LoadTabJob monthView;
    private final Rect bounds = new Rect();

    public ServiceRegistry(LoadTabJob monthView) {
        super(monthView);
        this.monthView = monthView;
    }

    @Override
    protected int getVirtualViewAt(float x, float y) {
        int day = monthView.dayAt(x, y);
        return day > 0 ? day : INVALID_ID;
    }

    @Override
    protected void getVisibleVirtualViews(List<Integer> virtualViewIds) {
        for (int day = 1; day <= monthView.numDays; day++) {
            virtualViewIds.add(day);
        }
    }

    @Override
    protected void onPopulateEventForVirtualView(int virtualViewId, AccessibilityEvent event) {
        event.setContentDescription(monthView.describeDay(virtualViewId));
    }

    @Override
    protected void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
        monthView.dayBounds(virtualViewId, bounds);
        node.setContentDescription(monthView.describeDay(virtualViewId));
        node.setBoundsInParent(bounds);
        node.setEnabled(monthView.isDayEnabled(virtualViewId));
        node.setSelected(virtualViewId == monthView.selectedDay);
        node.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
    }

    @Override
    protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
        if (action == AccessibilityNodeInfoCompat.ACTION_CLICK && monthView.isDayEnabled(virtualViewId)) {
            monthView.onDayClick(virtualViewId);
            return true;
        }
        return false;
    }
}
