/*
 * Abstract base used in two ways. As an axis helper, create returns an AxisOrientationHelper for
 * orientation 0 or 1, and the abstract measuring members serve that use. As a dialog builder,
 * createDialog serves the pickers. It asks the subclass for a view, resolves a dialog theme from
 * themeAttr and wraps the activity in it. It then lets buildDialog configure a DialogWrapper and
 * keeps the AlertDialog in dialog. The fields are Object-typed and hold different things depending
 * on the constructor.
 */
package app.dialog;

import app.api.call.DialogWrapper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import recycler.AxisOrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

public abstract class DialogHelperBase {
    public Object dialog;
    public Object view;
    public int themeAttr;

    /**
     * Orientation 0 and 1 each get a helper; any other value throws IllegalArgumentException.
     */
    public static DialogHelperBase create(RecyclerView.LayoutManager layoutManager, int i5) {
        if (i5 == 0) {
            return new AxisOrientationHelper(layoutManager, 0);
        }
        if (i5 != 1) {
            throw new IllegalArgumentException("invalid orientation");
        }
        return new AxisOrientationHelper(layoutManager, 1);
    }

    public int computeOffset() {
        // Here themeAttr serves as an earlier recorded size, and Integer.MIN_VALUE means none is
        // recorded, which gives 0. Otherwise, for example, size 500 with 480 recorded gives 20.
        return Integer.MIN_VALUE == this.themeAttr ? 0 : getSize() - this.themeAttr;
    }

    public abstract DialogWrapper buildDialog(DialogWrapper dialogWrapper, View view);

    public abstract View createView(FragmentActivity dismissJob, LayoutInflater layoutInflater, Bundle bundle, Bundle bundle2);

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedEndInOther(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getDecoratedStartInOther(View view);

    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    public abstract int getSize();

    public abstract int getStartAfterPadding();

    public abstract int getStartPadding();

    public abstract int getTotalSpace();

    public abstract int getTotalSpaceInOther();

    public abstract void offsetChildren(int i5);

    public AlertDialog createDialog(FragmentActivity dismissJob, Bundle bundle, Bundle bundle2) {
        // The view must exist before buildDialog runs, because it is passed in below. The activity
        // is dereferenced here and below, so it must not be null.
        this.view = createView(dismissJob, LayoutInflater.from(dismissJob), bundle, bundle2);
        TypedValue typedValue = new TypedValue();
        dismissJob.getTheme().resolveAttribute(this.themeAttr, typedValue, true);
        int i5 = typedValue.resourceId;
        // No valid resource resolved: fall back to another theme attribute
        if (i5 < 16777216) {
            dismissJob.getTheme().resolveAttribute(2130968623, typedValue, true);
            i5 = typedValue.resourceId;
        }
        int i6 = i5;
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(dismissJob, i6);
        DialogWrapper dialogWrapper = new DialogWrapper(contextThemeWrapper, 2131952441);
        View view = (View) this.view;
        // The built dialog is stored so that code holding this helper can reach it after creation.
        AlertDialog createDialog = buildDialog(dialogWrapper, view).createDialog();
        this.dialog = createDialog;
        return createDialog;
    }

    /**
     * In the LayoutManager form, dialog holds a Rect and view holds the manager, while themeAttr
     * starts at 0.
     */
    public DialogHelperBase(RecyclerView.LayoutManager source) {
        this.themeAttr = 0;
        this.dialog = new android.graphics.Rect();
        this.view = source;
    }

    public DialogHelperBase(int i5) {
        // In the picker form, this is the theme attribute that createDialog resolves.
        this.themeAttr = i5;
    }

    public DialogHelperBase() {
    }
}
