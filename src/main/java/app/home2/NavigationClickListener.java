/*
 * Serves two buttons of HomeNavigationFragment, chosen by the action code given at construction.
 * Code 0 runs the dialog state view model's confirmDialog action, and any other code runs its
 * cancelDialog action. Either action may be null, in which case the click does nothing.
 */
package app.home2;

import android.view.View;

import app.menu.MenuAction;
import app.viewmodel5.DialogStateViewModel;
import kotlin.jvm.internal.Intrinsics;
import io.leao.nap.fragment.regular.HomeNavigationFragment;

public final class NavigationClickListener implements View.OnClickListener {

    public final HomeNavigationFragment fragment;

    /**
     * 0 selects confirm; every other value falls to the default branch and selects cancel.
     */
    public final int action;

    public NavigationClickListener(HomeNavigationFragment fragment, int field) {
        this.action = field;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        HomeNavigationFragment fragment = this.fragment;
        MenuAction dialog;
        switch (action) {
            case 0:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                dialog = ((DialogStateViewModel) fragment.viewModel.getValue()).confirmDialog;
                if (dialog != null) {
                    dialog.invoke();
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                dialog = ((DialogStateViewModel) fragment.viewModel.getValue()).cancelDialog;
                if (dialog != null) {
                    dialog.invoke();
                }
                return;
        }

    }

}
