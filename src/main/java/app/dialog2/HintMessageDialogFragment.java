/*
 * Supplies a dialog body with two text views, found by the platform hint and message ids in one
 * inflated layout. It exposes them as the label and text views that TextDialogFragment and
 * BaseDialogFragment fill in onViewCreated. createView must run before either getter, because both
 * read the binding it stores and throw an uninitialized-property exception until then.
 */
package app.dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.component.TextPairBinding;
import app.view3.ViewHelper;

import kotlin.jvm.internal.Intrinsics;

public abstract class HintMessageDialogFragment extends TextDialogFragment {

    @Override
    public final TextView getTextView() {
        TextPairBinding textPairBinding = this.binding;
        if (textPairBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        TextView subtitle = textPairBinding.subtitle;

        return subtitle;
    }

    @Override
    public final TextView getLabelView() {
        TextPairBinding textPairBinding = this.binding;
        if (textPairBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        TextView title = textPairBinding.title;

        return title;
    }

    public TextPairBinding binding;

    @Override
    public final View createView(LayoutInflater inflater, Fragment $context) {
        Intrinsics.checkNotNullParameter($context, "$receiver");

        // Inflated with no parent and attachToRoot false. The root is later returned as the
        // content view and cast to LinearLayout, so a layout with another root type throws
        // ClassCastException.
        View root = inflater.inflate(2131492969, null, false);

        // Views are looked up by platform id, hint first, then message. A missing one ends in a
        // NullPointerException naming its resource, and no binding is stored in that case.
        TextView hint = (TextView) ViewHelper.findViewByIdRecursive(root, android.R.id.hint);

        if (hint != null) {
            TextView message = (TextView) ViewHelper.findViewByIdRecursive(root, android.R.id.message);

            if (message != null) {
                // Stored before returning so getTextView and getLabelView can reach subtitle and
                // title.
                binding = new TextPairBinding((LinearLayout) root, hint, message);

                LinearLayout root2 = (LinearLayout) root;

                Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");

                return root2;
            }

            String resourceName = root.getResources().getResourceName(android.R.id.message);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        String resourceName2 = root.getResources().getResourceName(android.R.id.hint);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
    }
}
