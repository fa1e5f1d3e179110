/*
 * Updates a FooterContainer's scrollable flag each time a watched scroll view is laid out again.
 * The mode picks one of two setups. Mode 0 holds a FooterContainer and a
 * FocuslessNestedScrollView. Any other mode holds an AlertDialog and a ScrollView and finds the
 * footer through the dialog. In both setups, content counts as scrollable when the scroll view is
 * shorter than its first child. owner and scrollView are cast according to the mode, so they must
 * match the mode given to the constructor.
 */
package app.compat;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;
import io.leao.nap.R;
import io.leao.nap.view.FocuslessNestedScrollView;
import io.leao.nap.view.FooterContainer;

public final class ScrollChangeListener implements View.OnLayoutChangeListener {
    /**
     * 0 selects the footer-container setup; every other value selects the dialog setup.
     */
    public final int mode;
    public final KeyEvent.Callback owner;
    public final FrameLayout scrollView;

    public ScrollChangeListener(KeyEvent.Callback owner, FrameLayout frameLayout, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.scrollView = frameLayout;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int currentMode = this.mode;
        FrameLayout frameLayout = this.scrollView;
        int height;
        View childAt;
        switch (currentMode) {
            case 0:
                FooterContainer footerContainer = (FooterContainer) this.owner;
                Intrinsics.checkNotNullParameter(footerContainer, "$footerContainer");
                FocuslessNestedScrollView focuslessNestedScrollView = (FocuslessNestedScrollView) frameLayout;
                height = focuslessNestedScrollView.getHeight();
                childAt = focuslessNestedScrollView.getChildAt(0);
                // A 400-pixel viewport over a 600-pixel child gives 400 < 600, so the content is
                // scrollable; with no child the height is compared against 0 and the flag is
                // false.
                footerContainer.setContentScrollable(height < (childAt != null ? childAt.getHeight() : 0));
                return;
            default:
                AlertDialog dialog2 = (AlertDialog) this.owner;
                Intrinsics.checkNotNullParameter(dialog2, "$dialog");
                ScrollView scrollView = (ScrollView) frameLayout;
                View footerView = dialog2.findViewById(R.id.dlg_footer);
                if (footerView != null) {
                    FooterContainer footerContainer2;
                    if (footerView instanceof FooterContainer) {
                        footerContainer2 = (FooterContainer) footerView;
                    } else {
                        footerContainer2 = null;
                    }
                    // When the dlg_footer view is not itself a FooterContainer, a new container
                    // from createFooter takes its place in the parent and holds it as a child.
                    if (footerContainer2 == null) {
                        Context context = dialog2.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        footerContainer2 = AppUtilsKt.createFooter(context);
                        TextUtilsKt.wrapViewInGroup(footerView, footerContainer2);
                    }
                    int height2 = scrollView.getHeight();
                    View childAt2 = scrollView.getChildAt(0);
                    footerContainer2.setContentScrollable(height2 < (childAt2 != null ? childAt2.getHeight() : 0));
                    return;
                }
                // Without a dlg_footer view there is nothing to update.
                return;
        }
    }
}
