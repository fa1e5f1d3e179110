package app.home;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.ui.base.HiltBaseActivity;

import kotlin.jvm.functions.Function0;

/**
 * The settings screens' host: their activity, and the dialogs they open on its fragment manager.
 */
public final class HomeNavigator {
    public final HiltBaseActivity activity;
    public final FragmentManager fragmentManager;

    public HomeNavigator(HiltBaseActivity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
    }

    /**
     * Shows the dialog that block creates under tag, unless one with that tag is already shown.
     */
    public final void dispatch(String tag, Function0 block) {
        if (fragmentManager.findFragmentByTag(tag) == null) {
            ((DialogFragment) block.invoke()).show(fragmentManager, tag);
        }
    }
}
