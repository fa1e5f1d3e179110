/*
 * Switches a double-line button layout between collapsed and expanded. The expanded flag drives
 * the first text view's label, taken from expandedText or collapsedText, and the selected state of
 * the first button. The label and selected state are applied after inflation and on each change
 * through setExpanded. setExpanded also shows or hides the content view of the attached listener.
 * The flag survives instance saving by wrapping the superclass state in an ExpandableSavedState.
 */
package io.leao.nap.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import app.di.StyleableIds;

import widget.ExpandableSavedState;
import widget.OnExpandChangeListener;

public final class ExpandableIconDoubleLineButtonAccentColorLayout extends IconDoubleLineButtonAccentColorLayout {
    public String collapsedText;
    public String expandedText;
    public boolean expanded;
    public OnExpandChangeListener onExpandChangeListener;

    public ExpandableIconDoubleLineButtonAccentColorLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if (attrs != null) {
            // Attribute index 1 supplies the collapsed text and index 0 the expanded text; without
            // attrs both stay null.
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ExpandableIconDoubleLineButtonAccentColorLayout, 0, 0);
            try {
                this.collapsedText = a.getString(1);
                this.expandedText = a.getString(0);
            } finally {
                // Recycling in finally releases the typed array even if reading fails.
                a.recycle();
            }
        }
    }

    public final OnExpandChangeListener getOnExpandChangeListener() {
        return this.onExpandChangeListener;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // Applies the current flag to the views once inflation completes, without touching the
        // listener's content view.
        boolean expanded = this.expanded;
        getText1TextView().setText(expanded ? this.expandedText : this.collapsedText);
        getButton1View().setSelected(expanded);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Foreign state types go straight to the superclass.
        if (!(state instanceof ExpandableSavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        ExpandableSavedState expandableState = (ExpandableSavedState) state;
        super.onRestoreInstanceState(expandableState.superState);
        // setExpanded acts only on a change, so restoring the current value does nothing.
        setExpanded(expandableState.expanded);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        // A null superclass state is passed through as null, so the flag is not saved in that
        // case.
        if (parcelable == null) {
            return null;
        }
        ExpandableSavedState expandableState = new ExpandableSavedState(parcelable);
        expandableState.expanded = this.expanded;
        return expandableState;
    }

    public final void setExpanded(boolean newExpanded) {
        // Equal values return early, so labels and the listener's view are only touched on a real
        // change.
        if (this.expanded != newExpanded) {
            this.expanded = newExpanded;
            getText1TextView().setText(newExpanded ? this.expandedText : this.collapsedText);
            getButton1View().setSelected(newExpanded);
            OnExpandChangeListener onExpandChangeListener = this.onExpandChangeListener;
            if (onExpandChangeListener != null) {
                // The listener is used as an ExpandableBlockLayout; its content view gets
                // visibility 0 when expanded and 8 when collapsed, and a null content view is
                // skipped.
                View view = ((ExpandableBlockLayout) onExpandChangeListener).contentView;
                if (view != null) {
                    view.setVisibility(newExpanded ? 0 : 8);
                }
            }
        }
    }

    public final void setOnExpandChangeListener(OnExpandChangeListener listener) {
        this.onExpandChangeListener = listener;
    }
}
