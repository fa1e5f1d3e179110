/*
 * Shows a vertically scrolling list of months from minDate to maxDate and scrolls it to the month
 * of a given time. setDate turns a time into a list position by counting months from minDate,
 * clamped to the range, then either smooth-scrolls there or posts a jump; refreshRange copies
 * minDate and maxDate into the adapter before recentering. layoutChildren keeps accessibility
 * focus on the same day across relayouts, and performAccessibilityAction turns scroll actions into
 * one-month steps with a spoken month and year. Scroll state changes are debounced through
 * scrollTask, which is reposted 40 ms after each change.
 */
package app.picker;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.AbsListView;
import android.widget.ListView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import app.callback.SelectionCallback;
import app.listener.DateSelectionListener;
import app.runnable.SelectPositionRunnable;
import app.scroll.ScrollTask;

public final class MonthListView extends ListView implements AbsListView.OnScrollListener {
    public final MonthAdapter adapter;
    /**
     * Calendar.MONTH value (0 to 11) of the last target date; when it changes, setDate calls
     * invalidateViews.
     */
    public int currentMonth;
    public final Calendar displayDate;
    /**
     * Copied into scrollState whenever onScroll finds a first child.
     */
    public int idleState;
    public DateSelectionListener listener;
    public final Calendar maxDate;
    public final Calendar minDate;
    public final ScrollTask scrollTask;
    public Calendar selectedDate;
    public int scrollState;
    /**
     * Set after an accessibility scroll so the next layoutChildren skips restoring accessibility
     * focus; that layout clears it again.
     */
    public boolean skipLayout;
    public final Calendar targetDate;
    /**
     * Rebuilt on configuration change so the four-digit year follows the current default locale.
     */
    public SimpleDateFormat yearFormat;

    public MonthListView(Context context) {
        super(context);
        this.adapter = new MonthAdapter(getContext());
        this.scrollTask = new ScrollTask(this, this);
        this.yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
        this.displayDate = Calendar.getInstance();
        this.targetDate = Calendar.getInstance();
        this.minDate = Calendar.getInstance();
        this.maxDate = Calendar.getInstance();
        this.scrollState = 0;
        // Created before setAdapter but attached to the adapter's cache only after the initial
        // setDate call below.
        SelectionCallback callback = new SelectionCallback(8, this);
        setAdapter(this.adapter);
        setLayoutParams(new AbsListView.LayoutParams(-1, -1));
        setDrawSelectorOnTop(false);
        setCacheColorHint(0);
        setDivider(null);
        setItemsCanFocus(true);
        setFastScrollEnabled(false);
        setVerticalScrollBarEnabled(false);
        setOnScrollListener(this);
        setFadingEdgeLength(0);
        setFriction(ViewConfiguration.getScrollFriction());
        MonthAdapter adapter2 = this.adapter;
        Calendar calendar = this.displayDate;
        // Initial centering uses the time displayDate was created with; updateDisplayDate is
        // false, so the adapter's display date is not set here.
        setDate(calendar.getTimeInMillis(), false, false);
        adapter2.cache = callback;
    }

    public final void setDate(long timeInMillis, boolean animate, boolean updateDisplayDate) {
        Calendar calendar = this.displayDate;
        int childIndex = 0;
        if (updateDisplayDate) {
            calendar.setTimeInMillis(timeInMillis);
        }
        Calendar calendar2 = this.targetDate;
        calendar2.setTimeInMillis(timeInMillis);
        Calendar calendar3 = this.minDate;
        Calendar calendar4 = this.maxDate;
        // Calendar field 1 is YEAR and 2 is MONTH, so position starts as the index of the last
        // month. Example: min March 2020 and max January 2021 give (0 - 2) + 1 * 12 = 10.
        int yearSpan = calendar4.get(1) - calendar3.get(1);
        int maxMonth = calendar4.get(2);
        int minMonth = calendar3.get(2);
        int position = (maxMonth - minMonth) + (yearSpan * 12);
        if (this.selectedDate == null) {
            this.selectedDate = Calendar.getInstance();
        }
        this.selectedDate.setTimeInMillis(timeInMillis);
        Calendar calendar5 = this.selectedDate;
        // Months from minDate to the selected date; a negative result clamps to 0 and a result
        // past the last index clamps to it. Example: min March 2020 and selected May 2020 give 0 *
        // 12 + (4 - 2) = 2.
        int selectedPosition = ((calendar5.get(1) - calendar3.get(1)) * 12) + (calendar5.get(2) - minMonth);
        if (selectedPosition < 0) {
            position = 0;
        } else {
            position = Math.min(selectedPosition, position);
        }
        // Steps past leading children whose top is above the list's top edge; the loop ends at the
        // first child at or below it, or when no child remains.
        while (true) {
            int nextIndex = childIndex + 1;
            View childAt = getChildAt(childIndex);
            if (childAt != null && childAt.getTop() < 0) {
                childIndex = nextIndex;
            } else {
                if (childAt != null) {
                    getPositionForView(childAt);
                }
                // Only a displayed-date update rebinds the adapter's date and refreshes its items.
                if (updateDisplayDate) {
                    MonthAdapter monthAdapter = this.adapter;
                    monthAdapter.displayDate = calendar;
                    monthAdapter.notifyDataSetChanged();
                }
                if (this.currentMonth != calendar2.get(2)) {
                    this.currentMonth = calendar2.get(2);
                    invalidateViews();
                }
                // onScroll later overwrites this with idleState whenever a first child exists.
                this.scrollState = 2;
                if (animate) {
                    // Animated moves smooth-scroll with offset -1 over 250 ms; otherwise focus is
                    // cleared, the jump is posted, and an idle state change is reported at once so
                    // the debounced task is scheduled.
                    smoothScrollToPositionFromTop(position, -1, 250);
                    return;
                }
                clearFocus();
                post(new SelectPositionRunnable(this, position, 2));
                onScrollStateChanged(this, 0);
                return;
            }
        }
    }

    public final void refreshRange() {
        MonthAdapter monthAdapter = this.adapter;
        // Copies the range into the adapter's own calendars, invalidates its data set, then
        // recenters on the displayed date without animation.
        monthAdapter.minCalendar.setTimeInMillis(this.minDate.getTimeInMillis());
        monthAdapter.maxCalendar.setTimeInMillis(this.maxDate.getTimeInMillis());
        monthAdapter.notifyDataSetInvalidated();
        setDate(this.displayDate.getTimeInMillis(), false, false);
    }

    @Override
    public final void layoutChildren() {
        Calendar calendar;
        int childCount = getChildCount();
        int index = 0;
        // Records the focused day of the first month view that has one (focused id >= 0) before
        // super.layoutChildren rebuilds the children.
        while (true) {
            if (index >= childCount) {
                calendar = null;
                break;
            }
            View childAt = getChildAt(index);
            if (childAt instanceof LoadTabJob) {
                LoadTabJob monthView = (LoadTabJob) childAt;
                int focusedDay = monthView.touchHelper.getAccessibilityFocusedVirtualViewId();
                if (focusedDay >= 0) {
                    calendar = Calendar.getInstance();
                    calendar.set(monthView.year, monthView.month, focusedDay);
                } else {
                    calendar = null;
                }
                if (calendar != null) {
                    break;
                }
            }
            index++;
        }
        // super rebuilds the children, so the focused day found above has to be reapplied to the
        // new views.
        super.layoutChildren();
        // A layout following an accessibility scroll clears the flag and returns without restoring
        // focus.
        if (this.skipLayout) {
            this.skipLayout = false;
            return;
        }
        if (calendar == null) {
            return;
        }
        int childCount2 = getChildCount();
        for (int i = 0; i < childCount2; i++) {
            View childAt2 = getChildAt(i);
            if (childAt2 instanceof LoadTabJob) {
                LoadTabJob monthView2 = (LoadTabJob) childAt2;
                // Matches the rebuilt month view showing the saved year and month whose day count
                // covers the saved day, then performs action 64 on that day's virtual view through
                // the node provider; the first match ends the method.
                if (calendar.get(1) == monthView2.year && calendar.get(2) == monthView2.month && calendar.get(5) <= monthView2.numDays) {
                    int day = calendar.get(5);
                    ServiceRegistry touchHelper = monthView2.touchHelper;
                    touchHelper.getAccessibilityNodeProvider(monthView2).performAction(day, 64, null);
                    return;
                }
            }
        }
    }

    @Override // android.view.View
    public final void onConfigurationChanged(Configuration configuration) {
        this.yearFormat = new SimpleDateFormat("yyyy", Locale.getDefault());
    }

    @Override // android.widget.ListView, android.view.View
    public final void onInitializeAccessibilityEvent(AccessibilityEvent accessibilityEvent) {
        super.onInitializeAccessibilityEvent(accessibilityEvent);
        accessibilityEvent.setItemCount(-1);
    }

    @Override // android.view.View
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo accessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(accessibilityNodeInfo);
        // Advertises forward and backward scrolling, which performAccessibilityAction handles as
        // one-month steps.
        accessibilityNodeInfo.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);
        accessibilityNodeInfo.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD);
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Returns without change while the list has no first child; the cast requires that child
        // to be a month view.
        if (((LoadTabJob) absListView.getChildAt(0)) == null) {
            return;
        }
        this.scrollState = this.idleState;
    }

    @Override // android.widget.AbsListView.OnScrollListener
    public final void onScrollStateChanged(AbsListView absListView, int state) {
        ScrollTask task = this.scrollTask;
        MonthListView listView = (MonthListView) task.view;
        // Removing the pending task before reposting it means only the last state reported within
        // 40 ms reaches the task.
        listView.removeCallbacks(task);
        task.state = state;
        listView.postDelayed(task, 40L);
    }

    @Override // android.view.View
    public final boolean performAccessibilityAction(int action, Bundle bundle) {
        if (action == 4096 || action == 8192) {
            int firstVisiblePosition = getFirstVisiblePosition();
            // First visible month is minDate's month plus the first visible position. Example: min
            // November 2020 (month 10) and position 3 give month 13 % 12 = 1 and year 2020 + 13 /
            // 12 = 2021, so February 2021.
            int month = (this.minDate.get(2) + firstVisiblePosition) % 12;
            int year = this.minDate.get(1) + (this.minDate.get(2) + firstVisiblePosition) / 12;
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, 1);
            // Forward scroll (4096) targets the following month.
            if (action == 4096) {
                calendar.add(2, 1);
                if (calendar.get(2) == 12) {
                    calendar.set(2, 0);
                    calendar.add(1, 1);
                }
            } else if (action == 8192) {
                View childAt = getChildAt(0);
                // Backward scroll moves one month back only when the first child's top is at most
                // one pixel above the edge; otherwise it targets the first visible month itself.
                if (childAt != null && childAt.getTop() >= -1) {
                    calendar.add(2, -1);
                    if (calendar.get(2) == -1) {
                        calendar.set(2, 11);
                        calendar.add(1, -1);
                    }
                }
            }
            // Announces the full month name and year, smooth-scrolls without changing the
            // displayed date, and sets skipLayout so the next layout does not move accessibility
            // focus back.
            announceForAccessibility(calendar.getDisplayName(2, 2, Locale.getDefault()) + " " + this.yearFormat.format(calendar.getTime()));
            setDate(calendar.getTimeInMillis(), true, false);
            this.skipLayout = true;
            return true;
        }
        // Every other action goes to the ListView default handling.
        return super.performAccessibilityAction(action, bundle);
    }
}
