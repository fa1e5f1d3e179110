/*
 * A view model holding two callbacks that take a pair of longs; other code sets them, and both are
 * nulled when the model is cleared.
 */
package app.viewmodel5;

import app.menu.SwitchFunction;

import androidx.lifecycle.ViewModel;

public final class TabDialogViewModel extends ViewModel {

    public kotlin.jvm.functions.Function2<Long, Long, kotlin.Unit> dialogA;
    public kotlin.jvm.functions.Function2<Long, Long, kotlin.Unit> dialogB;

    @Override
    public final void onCleared() {
        this.dialogA = null;
        this.dialogB = null;
    }
}
