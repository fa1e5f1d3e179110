package dialog;

import android.content.DialogInterface;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import alert.DialogParams;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DialogBuilder extends AlertDialog.Builder {

    public final BaseDialogFragment fragment;
    public View inflatedView;
    /** The message and neutral button, which fragments fill in directly; applied in create(). */
    public final DialogParams params;

    public DialogBuilder(BaseDialogFragment baseDialogFragment, Context context, int i) {
        super(context, i);
        this.fragment = baseDialogFragment;
        this.params = new DialogParams(getContext());
    }

    // hands the custom view to the fragment before the dialog is built
    @Override
    public final AlertDialog create() {
        // BaseDialogFragment.onGetLayoutInflater reads customView to call onViewCreated. Without this
        // assignment that callback is skipped.
        this.fragment.customView = this.inflatedView;
        if (this.params.message != null) {
            setMessage(this.params.message);
        }
        if (this.params.customView != null) {
            setView(this.params.customView);
            this.fragment.customView = this.inflatedView;
        }
        if (this.params.customTitle != null) {
            setCustomTitle(this.params.customTitle);
        }
        if (this.params.positiveText != null) {
            setPositiveButton(this.params.positiveText, this.params.positiveListener);
        }
        if (this.params.neutralButtonText != null) {
            setNeutralButton(this.params.neutralButtonText, this.params.neutralButtonListener);
        }
        return super.create();
    }

    /**
     * Inflates with no parent and without attaching. The view is stored both here and in the
     * builder so create() can pass it on.
     */
    public final void inflateLayout(int layout) {
        LayoutInflater from = LayoutInflater.from(getContext());
        Intrinsics.checkNotNullExpressionValue(from, "from(...)");
        View inflate2 = from.inflate(layout, null, false);
        Intrinsics.checkNotNullExpressionValue(inflate2, "inflate(...)");
        this.inflatedView = inflate2;
        super.setView(inflate2);
    }

    /**
     * Keeps inflatedView and the builder's view the same, since create() reads
     * inflatedView.
     */
    @Override
    public final AlertDialog.Builder setView(View view) {
        this.inflatedView = view;
        return super.setView(view);
    }

    /** The dialog's main button; with a null listener it only closes the dialog. */
    public final void setDismissButton(int textId, DialogInterface.OnClickListener listener) {
        setPositiveButton(textId, listener);
    }
}
