// Stand-in for TextInputLayout's clear-text end icon delegate (package-private in Material), which
// SwitchRunnable case 10 names app.textfield.ClearIconDelegate: shows or hides the clear icon.
package app.textfield;

import android.view.View;

public class ClearIconDelegate {
    public final View iconView;

    public ClearIconDelegate(View iconView) {
        this.iconView = iconView;
    }

    public void setIconVisible(boolean visible) {
        iconView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
