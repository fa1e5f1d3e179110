// Stand-in for Material's PasswordToggleEndIconDelegate (package-private in com.google.android.material.textfield),
// whose toggle click ClickHandler case 13 carries under the shrunk name u_2: f is the edit text, q() refreshes
// the end icon's drawable state. The real text fields use the library's own delegate.
package o2;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public class u_2 {
    public final TextInputLayout textInputLayout;
    public EditText f;

    public u_2(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
        this.f = textInputLayout.getEditText();
    }

    public final void q() {
        textInputLayout.refreshEndIconDrawableState();
    }
}
