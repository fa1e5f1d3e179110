package app.viewmodel5;

import kotlin.jvm.functions.Function1;

import app.feed.TabManager;

import app.menu.MenuAction;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class TabStateViewModel extends ViewModel {
    public kotlin.jvm.functions.Function2<app.episodes.ItemList, Long, kotlin.Unit> ownerMenu;

    public kotlin.jvm.functions.Function2<app.episodes.SnoozeState, Long, kotlin.Unit> ownerFilter;

    public kotlin.jvm.functions.Function0<Boolean> ownerDialog;
    public final TabManager tabManager;

    public TabStateViewModel(TabManager tabManager) {
        super();
        Intrinsics.checkNotNullParameter(tabManager, "tabManager");
        this.tabManager = tabManager;
    }

    /**
     * Drops the three callbacks so this model no longer holds them; tabManager stays.
     */
    @Override
    public final void onCleared() {
        this.ownerMenu = null;
        this.ownerFilter = null;
        this.ownerDialog = null;
    }
}
