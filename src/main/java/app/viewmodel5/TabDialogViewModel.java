package app.viewmodel5;

import app.menu.SwitchFunction;

import androidx.lifecycle.Y_2;

public final class TabDialogViewModel extends Y_2 {

    public SwitchFunction dialogA;
    public SwitchFunction dialogB;

    /**
     * Clears both callbacks so neither stays referenced after b runs.
     */
    @Override
    public final void b() {
        this.dialogA = null;
        this.dialogB = null;
    }
}
