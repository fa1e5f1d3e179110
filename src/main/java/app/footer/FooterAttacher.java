package app.footer;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.compat.TextUtilsKt;
import io.leao.nap.view.FooterContainer;

/**
 * Ties a dialog's footer to a list, as ScrollChangeListener does for a scroll view: once the dialog
 * has laid out its footer (the view with the container's footerId), the footer is put inside the
 * given FooterContainer, which is then told after every layout and scroll whether the list's content
 * overflows, so that the footer shows its shadow only then.
 */
public final class FooterAttacher extends RecyclerView.OnScrollListener implements View.OnLayoutChangeListener {
    public final FooterContainer footerContainer;
    public final Dialog dialog;
    public RecyclerView list;

    public FooterAttacher(FooterContainer footerContainer, Dialog dialog) {
        this.footerContainer = footerContainer;
        this.dialog = dialog;
    }

    public final void attach(RecyclerView list) {
        this.list = list;
        list.addOnLayoutChangeListener(this);
        list.addOnScrollListener(this);
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        update();
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        update();
    }

    /** The dialog's views exist only once it is shown, so the footer is looked up on each call until found. */
    public final void update() {
        View footer = dialog.findViewById(footerContainer.footerId);
        if (footer == null || list == null) {
            return;
        }
        if (!(footer instanceof FooterContainer)) {
            if (footerContainer.getParent() == null) {
                TextUtilsKt.wrapViewInGroup(footer, footerContainer);
            }
            footer = footerContainer;
        }
        ((FooterContainer) footer).setContentScrollable(list.canScrollVertically(-1) || list.canScrollVertically(1));
    }
}
