/*
 * Supplies a single-text dialog body. createView inflates a layout, requires a view with the
 * platform message id, and keeps it with the root in binding. getTextView hands back a text view
 * from that binding for BaseDialogFragment to fill, and calling it before createView throws an
 * uninitialized-property exception.
 */
package app.dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.Navigator;
import app.view3.ViewHelper;

import kotlin.jvm.internal.Intrinsics;

public abstract class MessageDialogFragment extends BaseDialogFragment {
    public Navigator binding;

    @Override
    public final TextView getTextView() {
        Navigator navigator = this.binding;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        TextView textView = (TextView) navigator.d;

        return textView;
    }

    @Override
    public final View createView(LayoutInflater inflater, Fragment $context) {
        Intrinsics.checkNotNullParameter($context, "$receiver");

        View inflate = inflater.inflate(2131492970, null, false);
        TextView textView = (TextView) ViewHelper.findViewByIdRecursive(inflate, android.R.id.message);

        // A layout without a message view fails here with a NullPointerException naming that id's
        // resource, before binding is set.
        if (textView == null) {
            String resourceName = inflate.getResources().getResourceName(android.R.id.message);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        this.binding = new Navigator(textView, (LinearLayout) inflate);

        LinearLayout root = (LinearLayout) inflate;

        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");

        return root;
    }
}
