// Stand-in for Material's ClearTextEndIconDelegate (package-private in com.google.android.material.textfield),
// whose clear-text click ClickHandler case 11 carries under the shrunk name d_2: i is the edit text, q()
// refreshes the end icon's drawable state. The real text fields use the library's own delegate.
package o2;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class d_2 {
    public final TextInputLayout textInputLayout;
    public EditText i;

    public d_2(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
        this.i = textInputLayout.getEditText();
    }

    public final void q() {
        textInputLayout.refreshEndIconDrawableState();
    }
}
