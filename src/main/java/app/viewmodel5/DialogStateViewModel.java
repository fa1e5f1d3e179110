/*
 * A view model that only holds confirm and cancel dialog actions set by other code, and drops both
 * when cleared.
 */
package app.viewmodel5;

import app.menu.MenuAction;

import androidx.lifecycle.ViewModel;

public final class DialogStateViewModel extends ViewModel {

    public MenuAction confirmDialog;
    public MenuAction cancelDialog;

    @Override
    public final void onCleared() {
        this.confirmDialog = null;
        this.cancelDialog = null;
    }
}
