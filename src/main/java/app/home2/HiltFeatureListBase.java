/*
 * Supplies the context and field injection for a schedule editor screen built on TitledFragment.
 * Both onAttach overloads create a single context wrapper before calling inject(), so getContext()
 * and the inflater from onGetLayoutInflater both hand out contexts bound to this fragment.
 * inject() then fills the editor's realm holder registry and six list and spinner adapters from
 * the fragment component, guarded by injected11 so it runs once per instance.
 */
package app.home2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import app.adapter.DateFormatAdapter;
import app.adapter.DayGridAdapter;
import app.adapter.DropdownAdapter;
import app.adapter.RangeAdapter;
import app.adapter.TimeBlockAdapter;
import app.datetime.DateTextFormatter;
import app.di.ApplicationComponentImpl;
import app.di.FragmentComponentImpl;
import app.di.SingletonComponentImpl;
import app.nap.session.RealmHolderRegistry;
import app.ui.base.HiltBaseActivity;
import ui.fragments.TitledFragment;

public abstract class HiltFeatureListBase extends TitledFragment implements app.accent.FragmentLike {
    /**
     * Set before any component lookup in inject(), so a repeat call returns at once; if a lookup
     * throws part-way, the flag stays set and later calls do not retry.
     */
    public boolean injected11 = false;

    // Context wrapper returned by getContext() once it has been created.
    public android.content.ContextWrapper componentManager7;

    /**
     * Copied from the Hilt getContext-fix flag when the wrapper is made. When false, getContext()
     * returns null whenever the framework context is null; when true, it keeps returning the
     * existing wrapper.
     */
    public boolean hasContextWrapper;

    @Override
    public final Context getContext() {
        if (super.getContext() == null && !hasContextWrapper) {
            return null;
        }
        ensureComponentManager();
        return componentManager7;
    }

    public final void ensureComponentManager() {
        if (componentManager7 == null) {
            componentManager7 = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasContextWrapper = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // Read before ensureComponentManager so the check compares the wrapper from an earlier
        // attach with this activity, not one just made for it.
        final android.content.ContextWrapper componentManager = componentManager7;
        // A retained fragment would come back with a different activity, which Hilt does not allow.
        dagger.hilt.internal.Preconditions.checkState(componentManager == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(componentManager) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentManager();
        inject();
    }

    @Override
    public final void onAttach(Context context) {
        // androidx's Fragment.onAttach(Context) forwards to onAttach(Activity) when the host is an
        // activity, so both overloads may run for one attach; the injected11 guard turns the
        // second inject() into a no-op.
        super.onAttach(context);
        ensureComponentManager();
        inject();
    }

    @Override
    @NonNull
    @SuppressWarnings("deprecation")
    public final LayoutInflater onGetLayoutInflater(final Bundle savedInstanceState) {
        final LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        return layoutInflater.cloneInContext(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflater, /* fragment= */ this));
    }

    @Override
    public final void inject() {
        if (!injected11) {
            injected11 = true;
            // Both casts assume provide() returns a FragmentComponentImpl and that the concrete
            // class is ScheduleEditorFragment; any other subclass fails here with
            // ClassCastException.
            FeatureListComponent component = (FeatureListComponent) provide();
            ScheduleEditorFragment scheduleEditorFragment = (ScheduleEditorFragment) this;
            FragmentComponentImpl fragmentComponentImpl = (FragmentComponentImpl) component;
            SingletonComponentImpl singletonComponentImpl = fragmentComponentImpl.singletonComponentImpl;
            scheduleEditorFragment.realmHolderManager =
                    (RealmHolderRegistry) singletonComponentImpl.providerK.get();
            ApplicationComponentImpl applicationComponentImpl = fragmentComponentImpl.applicationComponentImpl;
            HiltBaseActivity activity = applicationComponentImpl.applicationContext;
            scheduleEditorFragment.daySpinnerAdapter = new DropdownAdapter(activity, io.leao.nap.R.array.schedule_dayMode, 2131492908, 2131492908);
            scheduleEditorFragment.dayOfWeekListAdapter = new DateFormatAdapter((DateTextFormatter) singletonComponentImpl.providerT.get());
            scheduleEditorFragment.dayListAdapter = new DayGridAdapter((DateTextFormatter) singletonComponentImpl.providerT.get());
            scheduleEditorFragment.daySummaryListAdapter = new RangeAdapter((DateTextFormatter) singletonComponentImpl.providerT.get());
            HiltBaseActivity timeActivity = applicationComponentImpl.applicationContext;
            scheduleEditorFragment.timeSpinnerAdapter = new DropdownAdapter(timeActivity, io.leao.nap.R.array.schedule_timeMode, 2131492908, 2131492908);
            TimeBlockAdapter timeBlockAdapter = new TimeBlockAdapter();
            // Stable ids are set before setUp() and before the adapter reaches any RecyclerView,
            // since RecyclerView rejects this change once observers are registered.
            timeBlockAdapter.setHasStableIds(true);
            timeBlockAdapter.setUp();
            scheduleEditorFragment.timeBlockEditorListAdapter = timeBlockAdapter;
        }
    }
}
