package app.nav;

import schedule.model.ScheduleEntry;

import java.util.Stack;

/**
 * The tabs' back stack (TabSyncManager.setActiveTab pushes the tab it leaves). pickNext chooses
 * the tab to activate when the active one is removed or left by Back: the latest tab on the back
 * stack that is still shown, else the pending tab, else null (HomeController.goBack then keeps the
 * shown tab, so Back leaves the home screen). flags is the home display mode that Back hands
 * on (HomeSettings.selectedIndex; removing a tab passes 0): in mode 3, where the settings screen
 * turns off closing the tab that Back leaves, Back keeps the shown tab, so it leaves the home
 * screen.
 */
public final class Navigator {
    public final Object backStack = new Stack();

    public ScheduleEntry pickNext(ScheduleEntry removed, ScheduleEntry pending, int flags) {
        if (flags == 3 && removed != null && removed.hasIndex()) {
            return removed;
        }
        Stack stack = (Stack) backStack;
        while (!stack.isEmpty()) {
            ScheduleEntry candidate = (ScheduleEntry) stack.pop();
            if (candidate != removed && candidate.hasIndex()) {
                return candidate;
            }
        }
        return pending != removed && pending != null && pending.hasIndex() ? pending : null;
    }
}
