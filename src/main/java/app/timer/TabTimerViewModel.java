/*
 * ViewModel that watches the tab manager's state flow and, through UpdateTimerLambda, feeds each
 * emitted state into the shortcut reporter and shortcut pinner it was given. Clearing drops the
 * two switch functions and the menu action so they are not kept after the ViewModel ends.
 */
package app.timer;

import app.shortcut.ShortcutPinner;
import app.shortcut.ShortcutReporter;

import androidx.lifecycle.ViewModel;

import app.feed.TabManager;

import app.compat.AppUtilsKt;

import kotlinx.coroutines.flow.FlowKt;

import app.menu.MenuAction;
import app.menu.SwitchFunction;

public final class TabTimerViewModel extends ViewModel {
    public final ShortcutReporter countdownTimer;
    public MenuAction adCallback;
    public SwitchFunction firstAd;
    public SwitchFunction secondAd;
    public final ShortcutPinner progressTracker;
    public final TabManager tabManager;

    public TabTimerViewModel(TabManager tabManager, ShortcutReporter shortcutReporter, ShortcutPinner shortcutPinner) {
        this.tabManager = tabManager;
        this.countdownTimer = shortcutReporter;
        this.progressTracker = shortcutPinner;
        UpdateTimerLambda updateTimerLambda = new UpdateTimerLambda(this, null);
        // Collection starts in the constructor, after the fields are assigned, and runs until
        // viewModelScope is cancelled on clearing.
        FlowKt.launchIn(AppUtilsKt.createCollectingFlow(tabManager.stateFlow, updateTimerLambda), androidx.lifecycle.ViewModelKt.getViewModelScope(this));
    }

    @Override
    public final void onCleared() {
        this.firstAd = null;
        this.secondAd = null;
        this.adCallback = null;
    }
}
