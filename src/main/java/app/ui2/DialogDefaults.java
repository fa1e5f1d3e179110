/*
 * ButtonListPreferenceDialog subclass that adds only the constant NONE, zero.
 */
package app.ui2;

import dialog.ButtonListPreferenceDialog;

public final class DialogDefaults extends ButtonListPreferenceDialog {
    public static final int NONE = 0;
}
