package app.viewmodel5;

import app.menu.SwitchFunction;

import androidx.lifecycle.Y_2;

public abstract class BaseTabViewModel extends Y_2 {
    public SwitchFunction primaryTab;

    public SwitchFunction secondaryTab;

    /**
     * Subclasses that override b must call super.b() for these tabs to be cleared.
     */
    @Override
    public void b() {
        this.primaryTab = null;
        this.secondaryTab = null;
    }
}
