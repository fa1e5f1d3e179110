package app.ui2;

import android.view.View;

import selection.SelectionState;
import viewmodel.SettingsViewModel;

/**
 * One listener class serves two SettingsFragment buttons, chosen by kind.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsFragment owner;

    public ActionClickListener(SettingsFragment settingsFragment, int i) {
        this.kind = i;
        this.owner = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                SettingsFragment fragment = owner;
                SettingsViewModel vm = fragment.getViewModel();
                Integer checkedId = vm.selectionState.checkedId;
                // Re-checks the currently checked id, or a fixed default id when nothing is
                // checked.
                vm.check(checkedId != null ? checkedId.intValue() : 2131296393);
                return;
            default:
                SettingsFragment fragment2 = owner;
                SettingsViewModel vm2 = fragment2.getViewModel();
                SelectionState state = vm2.selectionState;
                // Every other kind clears all checked ids and posts the now-empty set so observers
                // update.
                state.checkedIds.clear();
                vm2.checkedIdsData.post(state.checkedIds);
                return;
        }
    }
}
