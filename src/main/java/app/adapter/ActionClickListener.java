/*
 * Handles the four controls of a time-block row, chosen by actionType: 0 opens a time picker
 * seeded from the start view, 1 opens one seeded from the end view, 2 inserts a blank block after
 * this one, and any other value removes the block. Each click reads the holder's current item and
 * the adapter's items and hostInfo at that moment. One listener therefore serves whatever block
 * the holder is bound to at the time.
 */
package app.adapter;

import android.view.View;

import app.accent.ThemeColorSpec;
import app.accent.ThemedContext;
import app.component.ComponentHelper;
import app.home2.ScheduleEditorFragment;
import app.list.ViewStateParcel;
import app.view3.ViewHelper;
import android.content.ContextWrapper;
import io.leao.nap.view.TimeBlockEditorLayout;
import io.leao.nap.view.TimeTextView;

import java.util.List;

public final class ActionClickListener implements View.OnClickListener {
    public final TimeBlockViewHolder holder;
    public final TimeBlockAdapter adapter;
    public final int actionType;

    /**
     * Stores the same three fields as the other constructor, with the holder first;
     * TimeBlockViewHolder uses this form for actions 0 and 1.
     */
    public ActionClickListener(TimeBlockViewHolder timeBlockViewHolder, TimeBlockAdapter timeBlockAdapter, int i) {
        this.actionType = i;
        this.holder = timeBlockViewHolder;
        this.adapter = timeBlockAdapter;
    }

    @Override
    public final void onClick(View view) {
        ThemeColorSpec themeColorSpec = null;
        TimeBlockViewHolder timeBlockViewHolder = this.holder;
        TimeBlockAdapter timeBlockAdapter = this.adapter;
        switch (this.actionType) {
            case 0:
                // A null item means the holder is not bound, since TimeBlockAdapter clears it on
                // recycle, so the click is ignored; a null hostInfo also makes it a no-op.
                ViewStateParcel viewStateParcel = timeBlockViewHolder.item;
                if (viewStateParcel != null) {
                    ComponentHelper componentHelper = timeBlockAdapter.hostInfo;
                    if (componentHelper != null) {
                        TimeBlockEditorLayout timeBlockEditorLayout = timeBlockViewHolder.layout;
                        int hour = timeBlockEditorLayout.getStartTextView().getHour();
                        int minute = timeBlockEditorLayout.getStartTextView().getMinute();
                        // hostInfo's first value must be a ContextWrapper and its second a
                        // ScheduleEditorFragment, or these casts throw ClassCastException. The
                        // colour spec is passed only when the context is a ThemedContext;
                        // otherwise the picker gets null.
                        ContextWrapper componentManager = (ContextWrapper) componentHelper.first;
                        if ((Object) componentManager instanceof ThemedContext) {
                            themeColorSpec = ((ThemedContext) (Object) componentManager).getColorSpec();
                        }
                        // The picker gets the block's timestamp, true for the start time, and the
                        // start view's hour and minute. It is shown through the fragment's manager
                        // under a fixed tag.
                        ViewHelper.newTimePicker(viewStateParcel.timestamp, true, hour, minute, themeColorSpec).show(((ScheduleEditorFragment) componentHelper.second).getFragmentManager(), "p3.f");
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ViewStateParcel viewStateParcel2 = timeBlockViewHolder.item;
                if (viewStateParcel2 != null) {
                    TimeBlockEditorLayout timeBlockEditorLayout2 = timeBlockViewHolder.layout;
                    // The end picker starts from the end view's time when its localTime is set and
                    // falls back to the start view otherwise; e.g. a block with only a start of
                    // 09:00 opens the end picker at 09:00.
                    TimeTextView endTextView = timeBlockEditorLayout2.getEndTextView().localTime != null ? timeBlockEditorLayout2.getEndTextView() : timeBlockEditorLayout2.getStartTextView();
                    ComponentHelper componentHelper2 = timeBlockAdapter.hostInfo;
                    if (componentHelper2 != null) {
                        int hour2 = endTextView.getHour();
                        int minute2 = endTextView.getMinute();
                        ContextWrapper componentManager2 = (ContextWrapper) componentHelper2.first;
                        if ((Object) componentManager2 instanceof ThemedContext) {
                            themeColorSpec = ((ThemedContext) (Object) componentManager2).getColorSpec();
                        }
                        ViewHelper.newTimePicker(viewStateParcel2.timestamp, false, hour2, minute2, themeColorSpec).show(((ScheduleEditorFragment) componentHelper2.second).getFragmentManager(), "p3.f");
                        return;
                    }
                    return;
                }
                return;
            case 2:
                List list = timeBlockAdapter.items;
                if (list != null) {
                    ViewStateParcel viewStateParcel3 = timeBlockViewHolder.item;
                    if (viewStateParcel3 != null) {
                        // indexOf uses equals, so the first equal element is the anchor; -1, when
                        // the item is no longer in the list, turns the click into a no-op.
                        int indexOf = list.indexOf(viewStateParcel3);
                        if (indexOf != -1) {
                            // Inserts right after the clicked block: clicking the row at index 2
                            // adds a blank block at index 3 and shifts later rows down by one.
                            int i = indexOf + 1;
                            // The new block is built with all-null arguments, the same as the
                            // placeholder block TimeBlockAdapter adds.
                            ViewStateParcel viewStateParcel4 = new ViewStateParcel(null, null, null, null);
                            List list2 = timeBlockAdapter.items;
                            if (list2 != null) {
                                list2.add(i, viewStateParcel4);
                                timeBlockAdapter.notifyItemRangeInserted(i, 1);
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                List list3 = timeBlockAdapter.items;
                if (list3 != null) {
                    ViewStateParcel viewStateParcel5 = timeBlockViewHolder.item;
                    if (viewStateParcel5 != null) {
                        int indexOf2 = list3.indexOf(viewStateParcel5);
                        if (indexOf2 != -1) {
                            List list4 = timeBlockAdapter.items;
                            if (list4 != null) {
                                // Removal is notified before ensurePlaceholderItem runs, so
                                // deleting the only block is followed by an inserted blank one and
                                // the list never ends up with zero rows.
                                list4.remove(indexOf2);
                                timeBlockAdapter.notifyItemRangeRemoved(indexOf2, 1);
                                timeBlockAdapter.ensurePlaceholderItem();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Same fields as the first constructor, with the adapter first; TimeBlockViewHolder uses this
     * form for actions 2 and 3.
     */
    public ActionClickListener(TimeBlockAdapter timeBlockAdapter, TimeBlockViewHolder timeBlockViewHolder, int i) {
        this.actionType = i;
        this.adapter = timeBlockAdapter;
        this.holder = timeBlockViewHolder;
    }
}
