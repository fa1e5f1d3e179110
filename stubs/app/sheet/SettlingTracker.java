// Stand-in for SideSheetBehavior's settling tracker (private in Material), which SwitchRunnable case 9
// names app.sheet.SettlingTracker: it keeps settling the sheet toward targetState, posting
// SwitchRunnable(9, this) on the sheet view once per animation frame while dragHelper settles.
package app.sheet;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import app.premium.SwitchRunnable;

public class SettlingTracker {
    /** The SideSheetBehavior that is settling. */
    public final Object behavior;
    public final View view;
    public final ViewDragHelper dragHelper;
    public int targetState;
    public boolean posted;

    public SettlingTracker(Object behavior, View view, ViewDragHelper dragHelper) {
        this.behavior = behavior;
        this.view = view;
        this.dragHelper = dragHelper;
    }

    public void settleTo(int state) {
        targetState = state;
        if (!posted) {
            view.postOnAnimation(new SwitchRunnable(9, this));
            posted = true;
        }
    }
}
