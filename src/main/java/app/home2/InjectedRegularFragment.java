/*
 * Adds context wrapping and one-time field injection to FeedMenuFragment for the ItemListFragment2
 * screen. Both onAttach overloads create the context wrapper first and then call inject().
 * inject() resolves the fragment's formatter, request sender, coordinators, realm manager,
 * preferences, shortcut pinner and item adapter from the component returned by provide().
 * getViewModel exposes the parent's feed view model.
 */
package app.home2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import app.adapter.BaseSbnaAdapter;
import app.adapter.HeaderSbnaAdapter;
import app.billing.BillingManager;
import app.datetime.DateTextFormatter;
import app.di.ApplicationComponentImpl;
import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;
import app.home.HomeController;
import app.nap.session.RealmManager;
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool;
import app.random.RandomSourceHolder;
import app.remote.RequestSender;
import app.settings.HomeSettings;
import app.shortcut.ShortcutPinner;
import app.viewmodel5.BaseTabViewModel;
import io.leao.nap.fragment.regular.FeedMenuFragment;

public abstract class InjectedRegularFragment extends FeedMenuFragment {

    // Context wrapper returned by getContext() once it has been created.
    public android.content.ContextWrapper componentManager;

    /**
     * Hilt getContext-fix flag read when the wrapper is built; while it is false, getContext()
     * returns null whenever the framework context is null.
     */
    public boolean hasContextWrapper2;

    /**
     * Set first in inject(), making repeated calls from either onAttach overload no-ops.
     */
    public boolean injected9 = false;

    @Override
    public final void inject() {
        if (!injected9) {
            injected9 = true;
            RegularFeatureComponent component = (RegularFeatureComponent) provide();
            // Casting this to ItemListFragment2 ties this base to that subclass; any other
            // concrete class throws ClassCastException here.
            ItemListFragment2 fragment = (ItemListFragment2) this;
            FragmentComponentImpl fragmentComponentImpl = (FragmentComponentImpl) component;
            SingletonComponentImpl singletonComponentImpl = fragmentComponentImpl.singletonComponentImpl;

            fragment.dateTimePrinter = (DateTextFormatter) singletonComponentImpl.providerT.get();

            fragment.actionHandler = (RequestSender) singletonComponentImpl.providerUu.get();

            ApplicationComponentImpl applicationComponentImpl = fragmentComponentImpl.applicationComponentImpl;

            fragment.homeCoordinator = (HomeController) applicationComponentImpl.providerL.get();

            fragment.itemRecycledPool = (RecycledViewPool) applicationComponentImpl.providerS.get();

            fragment.realmHandler = (RealmManager) singletonComponentImpl.providerX.get();

            fragment.sharedPreferences = ((SharedPreferences) singletonComponentImpl.providerG.get());

            fragment.shortcutHandler = (ShortcutPinner) singletonComponentImpl.providerTt.get();

            // These two are used only to pick and build the list adapter and are not stored on the
            // fragment. The premium check comes first, so with an active premium state the random
            // source is never drawn and BaseSbnaAdapter is used. Otherwise a draw of 0.8 picks
            // HeaderSbnaAdapter, while a draw of 0.75 or 0.5 picks BaseSbnaAdapter, because a draw
            // equal to the threshold counts as not above it.
            BillingManager premiumBillingManager = (BillingManager) singletonComponentImpl.providerGg.get();
            HomeSettings homeSettings = (HomeSettings) singletonComponentImpl.homeSettingsProvider.get();
            // Non-premium installs above the 0.75 threshold get the header adapter.
            fragment.itemListAdapter = !premiumBillingManager.premiumState.active && !(RandomSourceHolder.getInstance().nextFloat() <= 0.75F) ? new HeaderSbnaAdapter(homeSettings) : new BaseSbnaAdapter(homeSettings);
        }
    }

    @Override
    public BaseTabViewModel getViewModel() {
        return super.getFeedViewModel();
    }

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !hasContextWrapper2) {
            return null;
        }
        ensureComponentManager();
        return componentManager;
    }

    public final void ensureComponentManager() {
        if (componentManager == null) {
            componentManager = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContextWrapper2 = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Captured before ensureComponentManager so an earlier wrapper, not a fresh one, is
        // checked against this activity.
        final android.content.ContextWrapper componentManager = this.componentManager;
        // A retained fragment would come back with a different activity, which Hilt does not allow.
        dagger.hilt.internal.Preconditions.checkState(componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        // This super call may already route through onAttach(Activity) and inject; the injected9
        // guard keeps the second inject() from doing anything.
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    @NonNull
    @SuppressWarnings("deprecation")
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this fragment get a context wrapper bound to it instead of the
        // plain host context.
        return layoutInflater.cloneInContext(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, /* fragment= */ this));
    }
}
