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

    /**
     * Opens a tab clicked in the tab strip (TabClickListener): RealmDeleteContinuation kind 0 makes
     * it the shown tab and records the tab it leaves, so that Back returns to that one.
     */
    public final Function1<schedule.model.ScheduleEntry, kotlin.Unit> openTab = this::showTab;

    private kotlin.Unit showTab(schedule.model.ScheduleEntry tab) {
        this.tabManager.execute(null, new app.feed.RealmDeleteContinuation(this.tabManager, tab.creationNanos, null, 0));
        return kotlin.Unit.INSTANCE;
    }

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
