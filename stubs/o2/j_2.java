// Stand-in for Material's DropdownMenuEndIconDelegate (package-private in com.google.android.material.textfield),
// whose icon click ClickHandler case 12 carries under the shrunk name j_2: u() shows the dropdown, or hides it
// when it is showing. The real text fields use the library's own delegate.
package o2;

import android.widget.AutoCompleteTextView;

public class j_2 {
    public final AutoCompleteTextView autoCompleteTextView;

    public j_2(AutoCompleteTextView autoCompleteTextView) {
        this.autoCompleteTextView = autoCompleteTextView;
    }

    public final void u() {
        if (autoCompleteTextView.isPopupShowing()) {
            autoCompleteTextView.dismissDropDown();
        } else {
            autoCompleteTextView.requestFocus();
            autoCompleteTextView.showDropDown();
        }
    }
}
