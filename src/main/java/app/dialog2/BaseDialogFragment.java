/*
 * Builds a two-button alert dialog whose content view comes from AppUtils.inflateView. Button
 * clicks are routed through DialogButtonListener to the onPositiveClick and onNegativeClick hooks.
 * Once the view exists, onViewCreated fills the text view from getTextResId, and subclasses supply
 * that view and the resource id.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.View;

import dialog.DialogBuilder;
import androidx.appcompat.app.AlertDialog;
import app.helpers2.AppUtils;
import app.view2.TextViewHolder;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDialogFragment extends app.dialog.AccentDialogFragment implements TextViewHolder {

    /**
     * Final, so every subclass keeps the same view and button wiring. The button labels come from
     * the overridable getters below.
     */
    @Override
    public final void configureBuilder(DialogBuilder dialogBuilder) {
        View view = AppUtils.inflateView(this, this, dialogBuilder);

        dialogBuilder.setView(view);

        dialogBuilder.setPositiveButton(this.getPositiveTextResId(), new DialogButtonListener(this, 0));

        dialogBuilder.setNegativeButton(this.getNegativeTextResId(), new DialogButtonListener(this, 1));
    }

    @Override
    public void onViewCreated(AlertDialog dialog, View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(view, "view");

        // The superclass runs first. The getTextView implementations in this package read the
        // binding stored by createView and throw if it is still unset.
        super.onViewCreated(dialog, view, bundle);

        final int textResId = this.getTextResId();

        getTextView().setText(textResId);
    }

    public void onPositiveClick() { }

    public void onNegativeClick() { }

    public int getPositiveTextResId() {
        return positiveTextResId;
    }

    /**
     * Default label id returned by getPositiveTextResId. A subclass changes the label by
     * overriding the getter, since this field is final.
     */
    public final int positiveTextResId = 2131886340;

    public int getNegativeTextResId() {
        return negativeTextResId;
    }

    public final int negativeTextResId = 2131886324;

    public abstract int getTextResId();
}
