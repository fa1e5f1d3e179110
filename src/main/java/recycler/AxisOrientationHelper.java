/*
 * Maps RecyclerView child and container measurements onto one axis. When orientation is 0, every
 * method reads widths, left and right decorations, margins and padding; otherwise it reads heights
 * and the top and bottom ones, and each InOther method reads the opposite axis. The layout manager
 * is passed to the base constructor and read back through the inherited view field on every call.
 * The dialog hooks of the base class hand back their input or null, so this kind builds no dialog.
 */
package recycler;

import app.api.call.DialogWrapper;
import app.dialog.DialogHelperBase;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The orientation kind of DialogHelperBase (DialogHelperBase.create): measures children of a
 * RecyclerView.LayoutManager along one axis, 0 horizontal and 1 vertical.
 */
public final class AxisOrientationHelper extends DialogHelperBase {
    public final int orientation;

    public AxisOrientationHelper(RecyclerView.LayoutManager layoutManager, int orientation) {
        super(layoutManager);
        this.themeAttr = Integer.MIN_VALUE;
        this.orientation = orientation;
    }

    private RecyclerView.LayoutManager manager() {
        // The cast holds only because the constructor passed a RecyclerView.LayoutManager to the
        // base class.
        return (RecyclerView.LayoutManager) this.view;
    }

    private boolean horizontal() {
        // Any value other than 0, not only 1, is treated as vertical.
        return this.orientation == 0;
    }

    private RecyclerView.LayoutParams params(View view) {
        // Each measured child must carry RecyclerView.LayoutParams, or this cast throws
        // ClassCastException.
        return (RecyclerView.LayoutParams) view.getLayoutParams();
    }

    @Override
    public DialogWrapper buildDialog(DialogWrapper dialogWrapper, View view) {
        return dialogWrapper;
    }

    @Override
    public View createView(FragmentActivity activity, LayoutInflater layoutInflater, Bundle bundle, Bundle bundle2) {
        return null;
    }

    @Override
    public int getDecoratedEnd(View view) {
        RecyclerView.LayoutParams p = params(view);
        // The end includes the trailing margin: a decorated right of 200 with a right margin of 8
        // gives 208.
        return horizontal() ? manager().getDecoratedRight(view) + p.rightMargin
                : manager().getDecoratedBottom(view) + p.bottomMargin;
    }

    @Override
    public int getDecoratedEndInOther(View view) {
        RecyclerView.LayoutParams p = params(view);
        return horizontal() ? manager().getDecoratedBottom(view) + p.bottomMargin
                : manager().getDecoratedRight(view) + p.rightMargin;
    }

    @Override
    public int getDecoratedMeasurement(View view) {
        RecyclerView.LayoutParams p = params(view);
        // The margins on both sides are added: a decorated width of 100 with margins of 4 and 6
        // gives 110. After layout, start plus this value equals the end, for example 46 + 110 =
        // 156.
        return horizontal() ? manager().getDecoratedMeasuredWidth(view) + p.leftMargin + p.rightMargin
                : manager().getDecoratedMeasuredHeight(view) + p.topMargin + p.bottomMargin;
    }

    @Override
    public int getDecoratedMeasurementInOther(View view) {
        RecyclerView.LayoutParams p = params(view);
        return horizontal() ? manager().getDecoratedMeasuredHeight(view) + p.topMargin + p.bottomMargin
                : manager().getDecoratedMeasuredWidth(view) + p.leftMargin + p.rightMargin;
    }

    @Override
    public int getDecoratedStart(View view) {
        RecyclerView.LayoutParams p = params(view);
        // The leading margin is subtracted: a decorated left of 50 with a left margin of 4 gives
        // 46.
        return horizontal() ? manager().getDecoratedLeft(view) - p.leftMargin
                : manager().getDecoratedTop(view) - p.topMargin;
    }

    @Override
    public int getDecoratedStartInOther(View view) {
        RecyclerView.LayoutParams p = params(view);
        return horizontal() ? manager().getDecoratedTop(view) - p.topMargin
                : manager().getDecoratedLeft(view) - p.leftMargin;
    }

    @Override
    public int getEndAfterPadding() {
        // This is the last usable coordinate: a width of 500 with a right padding of 16 gives 484.
        return horizontal() ? manager().getWidth() - manager().getPaddingRight()
                : manager().getHeight() - manager().getPaddingBottom();
    }

    @Override
    public int getEndPadding() {
        return horizontal() ? manager().getPaddingRight() : manager().getPaddingBottom();
    }

    @Override
    public int getSize() {
        return horizontal() ? manager().getWidth() : manager().getHeight();
    }

    @Override
    public int getStartAfterPadding() {
        return horizontal() ? manager().getPaddingLeft() : manager().getPaddingTop();
    }

    @Override
    public int getStartPadding() {
        // The start edge is coordinate 0, so the start padding and the first usable coordinate are
        // the same value.
        return getStartAfterPadding();
    }

    @Override
    public int getTotalSpace() {
        // This is the size minus both paddings, the same as getEndAfterPadding minus
        // getStartAfterPadding: 500 - 16 - 16 = 468.
        return horizontal()
                ? manager().getWidth() - manager().getPaddingLeft() - manager().getPaddingRight()
                : manager().getHeight() - manager().getPaddingTop() - manager().getPaddingBottom();
    }

    @Override
    public int getTotalSpaceInOther() {
        return horizontal()
                ? manager().getHeight() - manager().getPaddingTop() - manager().getPaddingBottom()
                : manager().getWidth() - manager().getPaddingLeft() - manager().getPaddingRight();
    }

    @Override
    public void offsetChildren(int amount) {
        if (horizontal()) {
            // Every attached child moves along the axis by amount pixels, and a positive amount
            // moves it toward the end.
            manager().offsetChildrenHorizontal(amount);
        } else {
            manager().offsetChildrenVertical(amount);
        }
    }
}
