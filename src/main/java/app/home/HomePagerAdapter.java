package app.home;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.G_2;
import androidx.fragment.app.H_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.p_2;

import app.fragment.FragmentHolder;
import app.navigation.FragmentNavigator;
import app.premium.SwitchRunnable;
import app.ui.base.HiltBaseActivity;
import app.util.LazyMapHolder;

import io.leao.nap.activity.HomeActivity;

/**
 * Holds at most one pending transaction through setFragment and getFragment; the search event
 * handler commits and clears it.
 */
public final class HomePagerAdapter extends FragmentNavigator implements FragmentHolder {
    public a_2 currentTransaction;
    public p_2 homeContentFragment;
    public final LazyMapHolder homeRepository;
    public final HomeActivity activity;

    public HomePagerAdapter(HiltBaseActivity activity, H_2 fragmentManager, LazyMapHolder lazyMapHolder) {
        super(fragmentManager);
        this.homeRepository = lazyMapHolder;
        h6.g_2.e(fragmentManager, "fragmentManager");
        h6.g_2.e(lazyMapHolder, "homeRepository");
        // Throws ClassCastException unless the activity passed is a HomeActivity.
        this.activity = (HomeActivity) activity;
    }

    @Override
    public final void setFragment(a_2 transaction) {
        this.currentTransaction = transaction;
    }

    @Override
    public final a_2 getFragment() {
        return this.currentTransaction;
    }

    public final void showSearch() {
        HomeActivity homeActivity = this.activity;
        if (homeActivity.bindingInitialized) {
            DrawerLayout drawerLayout = homeActivity.getDrawerLayout();
            drawerLayout.post(new SwitchRunnable(0, homeActivity));
        }
        // homeContentFragment must be assigned before showSearch is called, otherwise this throws.
        p_2 fragment = this.homeContentFragment;
        if (fragment == null) {
            h6.g_2.g("homeContentFragment");
            throw null;
        }
        // Nothing to pop while the home content is visible.
        if (fragment.U0() && !fragment.V0()) {
            View view = fragment.I;
            if (view != null && view.getWindowToken() != null && fragment.I.getVisibility() == 0) {
                return;
            }
        }
        H_2 manager = (H_2) this.fragmentManager;
        manager.getClass();
        // "search" must match the name given in HomeController's search event handler.
        manager.v(new G_2(manager, "search", -1, 1), false);
    }
}
