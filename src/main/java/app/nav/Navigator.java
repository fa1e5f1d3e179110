package app.nav;

import schedule.model.ScheduleEntry;

import java.util.Stack;

/**
 * The tabs' back stack (TabSyncManager.setActiveTab pushes the tab it leaves). pickNext chooses
 * the tab to activate when the active one is removed: the latest tab on the back stack that is
 * still shown, else the pending tab.
 */
public final class Navigator {
    public final Object backStack = new Stack();

    public ScheduleEntry pickNext(ScheduleEntry removed, ScheduleEntry pending, int flags) {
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
