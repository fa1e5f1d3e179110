// Stand-in for TextInputLayout's dropdown-menu end icon delegate (package-private in Material), which
// SwitchRunnable case 11 names app.textfield.DropdownIconDelegate: the end icon is checked while the
// dropdown's popup shows.
package app.textfield;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Checkable;

public class DropdownIconDelegate {
    public final AutoCompleteTextView textView;
    public final View iconView;
    public boolean popupShowing;
    public boolean iconChecked;

    public DropdownIconDelegate(AutoCompleteTextView textView, View iconView) {
        this.textView = textView;
        this.iconView = iconView;
    }

    public void setIconChecked(boolean checked) {
        if (iconChecked != checked) {
            iconChecked = checked;
            if (iconView instanceof Checkable) {
                ((Checkable) iconView).setChecked(checked);
            }
        }
    }
}
