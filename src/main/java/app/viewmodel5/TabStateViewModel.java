package app.viewmodel5;

import app.callbacks.TabOpenFunction;

import app.feed.TabManager;

import app.menu.MenuAction;

import androidx.lifecycle.Y_2;

import h6.g_2;

public final class TabStateViewModel extends Y_2 {
    public TabOpenFunction ownerMenu;

    public TabOpenFunction ownerFilter;

    public MenuAction ownerDialog;
    public final TabManager tabManager;

    public TabStateViewModel(TabManager tabManager) {
        super();
        g_2.e(tabManager, "tabManager");
        this.tabManager = tabManager;
    }

    /**
     * Drops the three callbacks so this model no longer holds them; tabManager stays.
     */
    @Override
    public final void b() {
        this.ownerMenu = null;
        this.ownerFilter = null;
        this.ownerDialog = null;
    }
}
