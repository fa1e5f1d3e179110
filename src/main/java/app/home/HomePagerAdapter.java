/*
 * Runs the home screen's fragment work on the FragmentManager it inherits: it keeps one pending
 * FragmentTransaction, shows each dialog at most once per tag, and returns from the search screen
 * to the home content. HomeController calls showSearch before every tab change or Back step, and
 * commits this holder's pending transaction once it has built the search screen.
 */
package app.home;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.fragment.FragmentHolder;
import app.navigation.FragmentNavigator;
import app.premium.SwitchRunnable;
import app.ui.base.HiltBaseActivity;
import app.util.LazyMapHolder;

import io.leao.nap.activity.HomeActivity;

public final class HomePagerAdapter extends FragmentNavigator implements FragmentHolder {
    /**
     * Pending transaction handed out through getFragment and setFragment; HomeController's search
     * handler reads it, sets it back to null and only then commits it.
     */
    public FragmentTransaction currentTransaction;
    public Fragment homeContentFragment;
    public final LazyMapHolder homeRepository;
    public final HomeActivity activity;

    /**
     * The HiltBaseActivity passed in must be a HomeActivity, or the cast below throws
     * ClassCastException.
     */
    public HomePagerAdapter(HiltBaseActivity activity, FragmentManager fragmentManager, LazyMapHolder lazyMapHolder) {
        super(fragmentManager);
        this.homeRepository = lazyMapHolder;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lazyMapHolder, "homeRepository");
        this.activity = (HomeActivity) activity;
    }

    @Override
    public final void setFragment(FragmentTransaction transaction) {
        this.currentTransaction = transaction;
    }

    @Override
    public final FragmentTransaction getFragment() {
        return this.currentTransaction;
    }

    /**
     * Shows the dialog that block creates under tag, unless one with that tag is already shown
     * (as HomeNavigator.dispatch does for the settings screens).
     */
    public final void dispatch(String tag, kotlin.jvm.functions.Function0 block) {
        FragmentManager manager = (FragmentManager) this.fragmentManager;
        // When a fragment already has this tag, block is never invoked, so repeated requests do
        // not stack copies of the dialog.
        if (manager.findFragmentByTag(tag) == null) {
            ((androidx.fragment.app.DialogFragment) block.invoke()).show(manager, tag);
        }
    }

    public final void showSearch() {
        HomeActivity homeActivity = this.activity;
        if (homeActivity.bindingInitialized) {
            DrawerLayout drawerLayout = homeActivity.getDrawerLayout();
            // The switch is posted to the drawer's message queue, so it runs after showSearch has
            // returned, not during it.
            drawerLayout.post(new SwitchRunnable(0, homeActivity));
        }
        Fragment fragment = this.homeContentFragment;
        if (fragment == null) {
            // homeContentFragment must be assigned before the first call, or this throws
            // UninitializedPropertyAccessException.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("homeContentFragment");
            throw null;
        }
        // Nothing to pop while the home content is visible.
        if (fragment.isAdded() && !fragment.isHidden()) {
            View view = fragment.getView();
            // Visibility 0 is View.VISIBLE, and the view must also be attached to a window; a view
            // that exists but is detached still goes on to the pop below.
            if (view != null && view.getWindowToken() != null && fragment.getView().getVisibility() == 0) {
                return;
            }
        }
        FragmentManager manager = (FragmentManager) this.fragmentManager;
        manager.getClass();
        // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the entry named search, added when the search
        // screen opens, is popped along with every entry above it.
        manager.popBackStack("search", 1);
    }
}
