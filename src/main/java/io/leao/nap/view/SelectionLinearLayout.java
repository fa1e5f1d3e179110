/*
 * LinearLayout that tracks one selected direct child and marks it with the view's selected flag.
 * Each child added gets the shared clickListener, which the constructor builds once. On save, the
 * selected child's id is written into an IntSavedState. On restore it is applied again after the
 * parent state, so the selection survives recreation as long as the child keeps its id.
 */
package io.leao.nap.view;

import app.ui.widget.ClickHandler;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

import app.widget.Marker;
import app.widget.IntSavedState;

public final class SelectionLinearLayout extends LinearLayout {
    public static final int NONE;
    public final ClickHandler clickListener;
    public Marker onChildClickListener;
    public View selectedChild;

    public SelectionLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // One instance is shared by all children, and onViewAdded attaches it to each.
        this.clickListener = new ClickHandler(8, this);
    }

    public final Marker getOnChildClickListener() {
        return this.onChildClickListener;
    }

    public final View getSelectedChild() {
        return this.selectedChild;
    }

    /**
     * Null when nothing is selected; otherwise the child's id, which is View.NO_ID if the child
     * has none.
     */
    public final Integer getSelectedChildId() {
        View view = this.selectedChild;
        if (view != null) {
            return Integer.valueOf(view.getId());
        }
        return null;
    }

    @Override // android.view.View
    public final void onRestoreInstanceState(Parcelable savedState) {
        Intrinsics.checkNotNullParameter(savedState, "state");
        if (savedState instanceof IntSavedState) {
            IntSavedState intSavedState = (IntSavedState) savedState;
            super.onRestoreInstanceState(intSavedState.parentState);
            // A null saved value clears the selection, because setSelectedChildId treats null as
            // no child.
            setSelectedChildId(intSavedState.value);
            return;
        }
        super.onRestoreInstanceState(savedState);
    }

    @Override // android.view.View
    public final Parcelable onSaveInstanceState() {
        final Parcelable onSaveInstanceState = super.onSaveInstanceState();
        // Without a parent state there is nothing to wrap, so the selection is not saved.
        if (onSaveInstanceState == null) {
            return null;
        }
        final IntSavedState intSavedState = new IntSavedState(onSaveInstanceState);
        intSavedState.value = this.getSelectedChildId();
        return (Parcelable) intSavedState;
    }

    @Override // android.view.ViewGroup
    public final void onViewAdded(View view) {
        super.onViewAdded(view);
        if (view != null) {
            view.setOnClickListener(this.clickListener);
        }
    }

    public final void setOnChildClickListener(Marker marker) {
        this.onChildClickListener = marker;
    }

    /**
     * Sets the field only; unlike setSelectedChildId, it leaves each child's selected flag as it
     * is.
     */
    public final void setSelectedChild(View view) {
        this.selectedChild = view;
    }

    public final void setSelectedChildId(Integer id) {
        // Nothing happens when the current child already has this id. findViewById also searches
        // nested descendants, which is why the parent check below is needed.
        if (!Intrinsics.areEqual(this.getSelectedChildId(), id)) {
            View findViewById;
            if (id != null) {
                findViewById = this.findViewById(id);
            }
            else {
                findViewById = null;
            }
            // Only direct children can become the selected child.
            if (!Intrinsics.areEqual((Object) ((findViewById != null) ? findViewById.getParent() : null), (Object) this)) {
                findViewById = null;
            }
            // The old child's flag is cleared before the new one's is set. For example, the id of
            // a nested view, or null, leaves no child selected and clears the old one.
            if (!Intrinsics.areEqual(this.selectedChild, findViewById)) {
                final View selectedChild = this.selectedChild;
                if (selectedChild != null) {
                    selectedChild.setSelected(false);
                }
                this.selectedChild = findViewById;
                if (findViewById != null) {
                    findViewById.setSelected(true);
                }
            }
        }
    }

    static {
        NONE = 0;
    }
}
