/*
 * Holds the schedule editor's views as final fields. They are filled once through the constructor
 * and only read afterwards; the class looks nothing up itself and holds no other state.
 */
package app.home2;

import android.widget.LinearLayout;

import io.leao.nap.view.FocuslessNestedScrollView;
import io.leao.nap.view.FooterContainer;
import io.leao.nap.view.FooterLayout;
import io.leao.nap.view.FormItemSpinnerLayout;
import io.leao.nap.view.recyclerview.RecyclerViewNap;

/**
 * The views of the schedule editor (layout schedule_editor) that ScheduleEditorFragment looks up
 * in createView, under the names it reads them by. The root is also the footer's elevation
 * container.
 */
public final class ScheduleEditorBinding {
    /**
     * footerElevationContainer has its own parameter. A caller must pass the root there as well
     * for the two fields to hold the same view.
     */
    public final FooterContainer root;
    public final RecyclerViewNap dayOfWeekList;
    public final FormItemSpinnerLayout dayMode;
    public final RecyclerViewNap dayList;
    public final RecyclerViewNap daySummaryList;
    public final FooterLayout footer;
    public final FooterContainer footerElevationContainer;
    public final LinearLayout formLayout;
    public final FocuslessNestedScrollView scrollView;
    public final RecyclerViewNap timeBlockList;
    public final FormItemSpinnerLayout timeMode;

    /**
     * Each parameter is stored unchanged in the field of the same name, with no null checks. Four
     * parameters are RecyclerViewNap and two are FormItemSpinnerLayout, so swapping two arguments
     * of the same type still compiles but binds the wrong view.
     */
    public ScheduleEditorBinding(FooterContainer root, RecyclerViewNap dayOfWeekList,
            FormItemSpinnerLayout dayMode, RecyclerViewNap dayList, RecyclerViewNap daySummaryList,
            FooterLayout footer, FooterContainer footerElevationContainer, LinearLayout formLayout,
            FocuslessNestedScrollView scrollView, RecyclerViewNap timeBlockList,
            FormItemSpinnerLayout timeMode) {
        this.root = root;
        this.dayOfWeekList = dayOfWeekList;
        this.dayMode = dayMode;
        this.dayList = dayList;
        this.daySummaryList = daySummaryList;
        this.footer = footer;
        this.footerElevationContainer = footerElevationContainer;
        this.formLayout = formLayout;
        this.scrollView = scrollView;
        this.timeBlockList = timeBlockList;
        this.timeMode = timeMode;
    }
}
