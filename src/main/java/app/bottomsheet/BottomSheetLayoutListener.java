/*
 * Runs on every global layout of the sheet to refresh the bar and settle the sheet's starting
 * state.
 */
package app.bottomsheet;

import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BottomSheetDialog dialog;
    public boolean firstLayout;

    public BottomSheetLayoutListener(BottomSheetDialog dialog) {
        this.dialog = dialog;
        this.firstLayout = true;
    }

    @Override
    public void onGlobalLayout() {
        BottomSheetDialog bottomSheetDialog = dialog;
        View sheet = bottomSheetDialog.sheetView;
        if (sheet == null) {
            return;
        }
        BottomSheetBehavior behavior = bottomSheetDialog.behavior;
        if (behavior == null) {
            return;
        }
        boolean isFirst = firstLayout;
        bottomSheetDialog.updateBarPosition();
        View parent = null;
        {
            ViewParent p = sheet.getParent();
            if (p instanceof View) {
                parent = (View) p;
            }
        }
        if (parent != null) {
            boolean exceedsParent =
                    parent.getHeight() < sheet.getBottom();
            // If the sheet overflows its parent or isn't collapsed, only the first layout replays
            // the current state to the dialog, so the fragment learns the starting state.
            if (exceedsParent || behavior.getState() != 4) {
                if (isFirst) {
                    bottomSheetDialog.onStateChanged(sheet, behavior.getState());
                }
            } else {
                // Example: parent height 1920 and sheet bottom 1500 while collapsed; the whole
                // sheet fits, so it is expanded (3).
                behavior.setState(3);
            }
        }
        // Cleared even when the sheet has no View parent, but not on the early returns while
        // sheetView or behavior is still null.
        firstLayout = false;
    }
}
