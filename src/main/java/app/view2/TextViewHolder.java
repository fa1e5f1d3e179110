/*
 * A FragmentViewFactory that also exposes a TextView through getTextView.
 */
package app.view2;

import android.widget.TextView;

import app.view.FragmentViewFactory;

public interface TextViewHolder extends FragmentViewFactory {
    TextView getTextView();
}
