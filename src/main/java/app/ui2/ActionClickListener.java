/*
 * Click handler for a SearchDialogFragment whose kind picks the action. Kind 0 restores the saved
 * previous duration through the view model. Any other kind empties the saved id list and sends
 * that list on the view model's id flow.
 */
package app.ui2;

import android.view.View;

import app.savedstate.SessionState;
import app.viewmodel3.RealmViewModel;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchDialogFragment owner;

    public ActionClickListener(SearchDialogFragment settingsFragment, int i) {
        this.kind = i;
        this.owner = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                SearchDialogFragment fragment = owner;
                RealmViewModel vm = fragment.getViewModel();
                Integer checkedId = vm.savedState.previousDuration;
                // With no saved previous duration, a fixed default id is set instead.
                vm.setDuration(checkedId != null ? checkedId.intValue() : 2131296393);
                return;
            default:
                SearchDialogFragment fragment2 = owner;
                RealmViewModel vm2 = fragment2.getViewModel();
                SessionState state = vm2.savedState;
                state.ids.clear();
                vm2.idsFlow.tryEmit(state.ids);
                return;
        }
    }
}
