/*
 * Command that moves a SideSheetBehavior to a fixed state when c(view) is called, returning true
 * unless it throws. States 1 and 2 are refused with IllegalArgumentException. If the behavior's
 * reference p still holds a view, an o_2 built from the behavior and state is run at once or
 * posted to that view. Otherwise behavior.r(state) is applied directly.
 */
package ui.sidesheet;

import B.o_2;


import androidx.core.view.ViewCompat;

import M.u_2;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

public final class StateSetCommand implements u_2 {
    public final SideSheetBehavior behavior;
    public final int state;

    public StateSetCommand(SideSheetBehavior sideSheetBehavior, int state) {
        this.behavior = sideSheetBehavior;
        this.state = state;
    }

    @Override
    public final boolean c(View view) {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        int state = this.state;
        // For example, state 1 throws with the message "STATE_DRAGGING should not be set
        // externally."
        if (state != 1 && state != 2) {
            Reference reference = sideSheetBehavior.p;
            if (reference != null && reference.get() != null) {
                View sheetView = (View) sideSheetBehavior.p.get();
                o_2 settleRunnable = new o_2(sideSheetBehavior, state, 1);
                ViewParent parent = sheetView.getParent();
                // While the parent has a layout pending and the sheet is attached, the settle is posted to
                // run later instead of now.
                if (parent != null && parent.isLayoutRequested()) {
                    if (ViewCompat.isAttachedToWindow(sheetView)) {
                        sheetView.post(settleRunnable);
                        return true;
                    }
                }
                // Runs at once when there is no parent, no pending layout, or the sheet is
                // detached.
                settleRunnable.run();
            } else {
                sideSheetBehavior.r(state);
            }
            return true;
        }
        throw new IllegalArgumentException("STATE_" + (state == 1 ? "DRAGGING" : "SETTLING") + " should not be set externally.");
    }
}
