/*
 * Supplies HomeFragment's Hilt plumbing. On attach the fragment's context is wrapped by
 * FragmentComponentManager, the component is built lazily under componentLock, and inject copies
 * collaborators from that component into HomeFragment's fields just once. Visibility changes call
 * setBusRegistered, which does nothing here unless a subclass overrides it. The accent methods
 * forward to AppHelpers and keep the chosen colour in accentColor. initialize must run before
 * generatedComponent, because generatedComponent synchronizes on the lock that initialize creates.
 */
package app.home2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.accent.ActivityFragmentHost;
import app.accent.FragmentLike;
import app.accent.ThemeColorSpec;
import app.adapter.ItemListAdapter;
import app.di.ApplicationComponentImpl;
import app.di.FragmentComponentImpl;
import app.helpers.AppHelpers;
import app.home.HomeController;
import app.shortcut.ShortcutReporter;
import app.snap.NapPagerSnapHelper;
import app.ui.scroll.FixedSpeedScroller;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import ui.fragments.VisibilityFragment;

/**
 * Base of HomeFragment. It holds the Hilt wiring as the other fragment bases of this package do
 * (context wrapper, fragment component, one-time injection of HomeFragment's fields, the
 * view-model factory), registers on the event bus while the fragment is visible through
 * setBusRegistered, and takes the accent colour from the arguments' colour spec or the host
 * activity (FragmentLike).
 */
public abstract class HiltBaseFragment extends VisibilityFragment implements GeneratedComponentManager<Object>, FragmentLike {
    /**
     * Created once, on the first attach or getContext, and returned as the fragment's context from
     * then on.
     */
    public ContextWrapper contextWrapper;
    /**
     * Read from Hilt's flag together with the wrapper; getContext uses it when the fragment has no
     * base context.
     */
    public boolean contextFixDisabled;
    public volatile FragmentComponentManager componentManager;
    /**
     * Null until initialize runs; generatedComponent would throw NullPointerException if it
     * synchronized on it before then.
     */
    public Object componentLock;
    /**
     * Both attach overrides call inject, so this flag keeps the fields from being filled twice.
     */
    public boolean injected;
    /**
     * Null until setAccentColor stores a colour.
     */
    public Integer accentColor;

    /** Run from the subclass's constructor: the lock that the component is built under. */
    public final void initialize() {
        componentLock = new Object();
        injected = false;
    }

    /** Registers (true) or unregisters (false) the fragment on the event bus; called on visibility changes. */
    public void setBusRegistered(boolean register) {
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        setBusRegistered(visible);
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixDisabled = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With the fix enabled (flag false), a fragment without a base context reports null. With
        // it disabled, the wrapper is returned even after detach.
        if (super.getContext() == null && !contextFixDisabled) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails when the fragment is attached again to a different activity than the one the
        // existing wrapper was built for.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater get a wrapped context that is tied to this
        // fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Same double-checked pattern as the other Hilt bases; it depends on componentLock from
        // initialize.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /** Fills HomeFragment's injected fields once; any other subclass fails the cast. */
    public final void inject() {
        if (!injected) {
            injected = true;
            // Any subclass other than HomeFragment throws ClassCastException here.
            HomeFragment fragment = (HomeFragment) this;
            FragmentComponentImpl component = (FragmentComponentImpl) generatedComponent();
            ApplicationComponentImpl activityComponent = component.activityComponent;
            // homeCoordinator and preferenceStore come from the component's providers. The
            // adapter, snap helper and scroller are created new for each fragment.
            fragment.homeCoordinator = (HomeController) activityComponent.homeControllerProvider.get();
            fragment.tabHostListAdapter = new ItemListAdapter();
            fragment.napPagerSnapHelper = new NapPagerSnapHelper();
            fragment.analyticsTracker = new FixedSpeedScroller(activityComponent.applicationContext);
            fragment.preferenceStore = (ShortcutReporter) component.singletonComponent.shortcutReporterProvider.get();
        }
    }

    @Override
    public final androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return AppHelpers.createInjectedInstance(this, super.getDefaultViewModelProviderFactory());
    }

    /** Takes the accent once the fragment's views exist (its setAccentColor tints them). */
    @Override
    public void onViewStateRestored(android.os.Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        AppHelpers.attachFragmentToHost(this);
    }

    @Override
    public boolean isAccentEnabled() {
        return AppHelpers.isAccentEnabled(this);
    }

    @Override
    public ThemeColorSpec getFragmentHelper() {
        return AppHelpers.<ThemeColorSpec>getStoredParcelable(this);
    }

    @Override
    public Bundle getSavedArguments() {
        return AppHelpers.getArguments(this);
    }

    @Override
    public ActivityFragmentHost getThemeDelegate() {
        return AppHelpers.asActivityHost(this);
    }

    @Override
    public boolean setOverlay(boolean nightMode) {
        return AppHelpers.applyAccentColor(this, nightMode);
    }

    @Override
    public Integer getAccentColor() {
        return accentColor;
    }

    @Override
    public void setAccentColor(int color) {
        // The int is boxed, so getAccentColor gives null only until the first call to this method.
        accentColor = color;
    }
}
