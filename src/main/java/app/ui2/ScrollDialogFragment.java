/*
 * Alert dialog with a scrollable body and only a dismiss button. configureBuilder hands this
 * fragment to AppUtils.inflateDialogView as the view factory, so createView inflates the layout
 * and fills binding. onViewCreated then uses binding to attach a layout listener tying the scroll
 * view to the dialog, and throws if createView has not run.
 */
package app.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import dialog.BaseDialogFragment;
import dialog.DialogBuilder;
import app.view.FragmentViewFactory;
import app.helpers2.AppUtils;
import app.component.ScrollBinding;
import app.compat.AppUtilsKt;
import app.view3.ViewHelper;

import kotlin.UninitializedPropertyAccessException;

public final class ScrollDialogFragment extends BaseDialogFragment implements FragmentViewFactory {
    public ScrollBinding binding;

    @Override
    public final void configureBuilder(DialogBuilder builder) {
        builder.setView(AppUtils.inflateDialogView(this, this, builder));
        builder.setDismissButton(2131886338, null);
    }

    @Override
    public final void onViewCreated(AlertDialog dialog, View view, Bundle savedInstanceState) {
        super.onViewCreated(dialog, view, savedInstanceState);
        ScrollBinding scrollBinding = this.binding;
        if (scrollBinding != null) {
            AppUtilsKt.addLayoutListener(scrollBinding.scrollView, dialog);
        } else {
            throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, androidx.fragment.app.Fragment fragment) {
        View inflate = inflater.inflate(2131492971, (ViewGroup) null, false);
        // A missing scroll view ends inflation with a NullPointerException naming the resource,
        // before binding is set.
        ScrollView scrollView = (ScrollView) ViewHelper.findChildById(inflate, 2131296769);
        if (scrollView != null) {
            // The root must be a LinearLayout or the cast fails; the binding takes the root first,
            // then the scroll view.
            LinearLayout linearLayout = (LinearLayout) inflate;
            this.binding = new ScrollBinding(linearLayout, scrollView);
            return linearLayout;
        }
        String string = inflate.getResources().getResourceName(2131296769);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }
}
