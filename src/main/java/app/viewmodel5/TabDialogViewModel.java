package app.viewmodel5;

import app.menu.SwitchFunction;

import androidx.lifecycle.ViewModel;

public final class TabDialogViewModel extends ViewModel {

    public SwitchFunction dialogA;
    public SwitchFunction dialogB;

    /**
     * Clears both callbacks so neither stays referenced after b runs.
     */
    @Override
    public final void onCleared() {
        this.dialogA = null;
        this.dialogB = null;
    }
}
