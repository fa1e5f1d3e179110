/*
 * Alert dialog that shows a scrollable body with a dismiss button and a neutral button.
 * configureBuilder passes this fragment to AppUtils.inflateDialogView as the view factory, which
 * is how createView runs and fills binding. onViewCreated later reads binding to hook a layout
 * listener onto the scroll view with the dialog, so createView must have run first.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import alert.DialogParams;
import dialog.BaseDialogFragment;
import dialog.DialogBuilder;
import app.view.FragmentViewFactory;
import app.helpers2.AppUtils;
import holders.ScrollViewHolder;
import app.compat.AppUtilsKt;
import app.view3.ViewHelper;

import kotlin.UninitializedPropertyAccessException;

public final class ConfirmScrollDialogFragment extends BaseDialogFragment implements FragmentViewFactory {
    public static final int NONE = 0;
    public ScrollViewHolder binding;

    @Override
    public final void configureBuilder(DialogBuilder builder) {
        builder.setView(AppUtils.inflateDialogView(this, this, builder));
        builder.setDismissButton(2131886338, null);
        // The neutral button's text and listener are written straight into the builder's params,
        // and the text is resolved through the params' context.
        DialogButtonListener listener = new DialogButtonListener(this, 1);
        DialogParams params = (DialogParams) builder.params;
        params.neutralButtonText = params.context.getText(2131886327);
        params.neutralButtonListener = listener;
    }

    @Override
    public final View createView(LayoutInflater inflater, androidx.fragment.app.Fragment fragment) {
        View inflate = inflater.inflate(2131492972, (ViewGroup) null, false);
        ScrollView scrollView = (ScrollView) ViewHelper.findChildById(inflate, 2131296769);
        if (scrollView != null) {
            // The inflated root is taken to be a LinearLayout, and the binding pairs it with the
            // scroll view that was found.
            LinearLayout linearLayout = (LinearLayout) inflate;
            this.binding = new ScrollViewHolder(scrollView, linearLayout);
            return linearLayout;
        }
        String string = inflate.getResources().getResourceName(2131296769);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    @Override
    public final void onViewCreated(AlertDialog dialog, View view, Bundle savedInstanceState) {
        super.onViewCreated(dialog, view, savedInstanceState);
        ScrollViewHolder holder = this.binding;
        if (holder != null) {
            AppUtilsKt.addLayoutListener((ScrollView) holder.scroller, dialog);
        } else {
            // Reached when createView has not filled binding before the view is set up.
            throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
        }
    }
}
