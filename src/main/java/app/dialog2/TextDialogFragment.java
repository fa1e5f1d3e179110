/*
 * Adds a second, label text view to BaseDialogFragment. After the base class sets the main text,
 * onViewCreated sets the label from getLabelResId, and subclasses supply both the view and the
 * resource id.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import app.view2.TextViewHolder;

import kotlin.jvm.internal.Intrinsics;

public abstract class TextDialogFragment extends BaseDialogFragment implements TextViewHolder {

    @Override
    public void onViewCreated(AlertDialog dialog, View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(view, "view");
        // Main text is set by the base class first, then the label.
        super.onViewCreated(dialog, view, savedInstanceState);

        final int labelResId = this.getLabelResId();

        this.getLabelView().setText(labelResId);
    }

    public abstract TextView getLabelView();

    public abstract int getLabelResId();
}
