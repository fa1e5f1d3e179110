/*
 * Base view model holding two tab callbacks that other code assigns; onCleared drops both so they
 * are not kept once the model ends.
 */
package app.viewmodel5;

import app.menu.SwitchFunction;

import androidx.lifecycle.ViewModel;

public abstract class BaseTabViewModel extends ViewModel {
    public SwitchFunction primaryTab;

    public SwitchFunction secondaryTab;

    @Override
    public void onCleared() {
        this.primaryTab = null;
        this.secondaryTab = null;
    }
}
