package dialog;

import A1.y_2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.handler.g_2;
import androidx.appcompat.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DialogBuilder extends y_2 {

    public final BaseDialogFragment fragment;
    public View inflatedView;

    public DialogBuilder(BaseDialogFragment baseDialogFragment, Context context, int i) {
        super(context, i);
        this.fragment = baseDialogFragment;
    }

    // hands the custom view to the fragment before the dialog is built
    @Override
    public final AlertDialog d() {
        // BaseDialogFragment.h1 reads customView to call onDialogViewCreated. Without this
        // assignment that callback is skipped.
        this.fragment.customView = this.inflatedView;
        return super.d();
    }

    /**
     * Inflates with no parent and without attaching. The view is stored both here and in the
     * builder so d() can pass it on.
     */
    public final void inflateLayout(int layout) {
        g_2 builder = (g_2) this.e;
        LayoutInflater from = LayoutInflater.from(builder.a);
        Intrinsics.checkNotNullExpressionValue(from, "from(...)");
        View inflate2 = from.inflate(layout, null, false);
        Intrinsics.checkNotNullExpressionValue(inflate2, "inflate(...)");
        this.inflatedView = inflate2;
        builder.q = inflate2;
    }

    /**
     * Keeps inflatedView and the builder's q pointing at the same view, since d() reads
     * inflatedView.
     */
    public final void setView(View view) {
        this.inflatedView = view;
        ((g_2) this.e).q = view;
    }
}
