/*
 * Shows a selectable list of interruption options for one schedule, with a two-button footer
 * underneath. createView inflates the layout into a binding, and onViewCreated wires the adapter,
 * the list and the footer. The selected option is loaded by refreshFromRealm, either when a Realm
 * arrives through onRealmBound or, if one is already held, at the end of onViewCreated. The
 * selection comes from the stored schedule's priority but is overridden by a value in the saved
 * state. onSaveInstanceState writes the adapter's current selection back under the same key, so it
 * survives recreation.
 */
package app.home2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.emoji2.text.n_2;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.InterruptionModeAdapter;
import app.args.FragmentArgs;
import app.episodes.Schedule;
import app.helpers2.NapHelpers;
import app.ui.settings.ViewLifecycleCallbacks;
import app.view.ViewFactory;

import io.leao.nap.view.FooterLayout;
import io.leao.nap.view.recyclerview.RecyclerViewNap;
import io.realm.Realm;

public final class InterruptionModeFragment extends HiltInjectedPreferenceFragment implements ViewFactory, ViewLifecycleCallbacks {
    /**
     * Holds the root, footer and list views once createView has run. It is null before that, so
     * getFooter and the list setup in onViewCreated must come after createView.
     */
    public n_2 binding;
    public InterruptionModeAdapter interruptionModeAdapter;
    /**
     * The Bundle passed to onCreate. When it is non-null, its saved selection takes precedence
     * over the schedule's stored priority in refreshFromRealm.
     */
    public Bundle savedState;

    @Override
    public final String getTitle() {
        return this.getString(2131886108);
    }

    @Override
    public final String getSubtitle() {
        return this.getString(2131886107);
    }

    public final FooterLayout getFooter() {
        return (FooterLayout) this.binding.d;
    }

    /**
     * Returns the injected adapter, or throws if the field was never set, so callers never receive
     * null.
     */
    public final InterruptionModeAdapter getAdapter() {
        InterruptionModeAdapter interruptionModeAdapter = this.interruptionModeAdapter;
        if (interruptionModeAdapter != null) {
            return interruptionModeAdapter;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("selectableInterruptionModeListAdapter");
        throw null;
    }

    public final void refreshFromRealm(Realm realm) {
        // Without a view there is no list to update, so nothing is read from the Realm.
        if (this.getView() == null) {
            return;
        }
        Schedule schedule = null;
        long scheduleId = FragmentArgs.getScheduleId(this);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "$receiver");
        // A schedule id of -1 means no schedule, and the mode then defaults to 0 unless a saved
        // value exists. Example: id -1 with no saved state gives 0; a saved value of 2 gives 2
        // whatever the schedule holds.
        if (scheduleId != -1) {
            schedule = NapHelpers.findNapSchedule(realm, scheduleId);
        }
        int mode = schedule != null ? schedule.getPriority() : 0;
        // The saved selection wins, so a choice made before recreation is not replaced by the
        // stored priority.
        if (this.savedState != null) {
            mode = this.savedState.getInt("1__key", mode);
        }
        InterruptionModeAdapter adapter = getAdapter();
        // The list is rebound only when the selection actually changes, which avoids a full
        // refresh on repeated Realm callbacks.
        if (adapter.selectedOption != mode) {
            adapter.selectedOption = mode;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, androidx.fragment.app.Fragment fragment) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The layout is inflated without a parent, and the returned root is handed back to the
        // caller.
        View view = layoutInflater.inflate(2131492980, null, false);
        // i tracks the id currently being looked up, so the exception below can name whichever
        // required child was missing.
        int i = 2131296508;
        FooterLayout footerLayout = (FooterLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131296508);
        if (footerLayout != null) {
            i = 16908298;
            RecyclerViewNap recyclerViewNap = (RecyclerViewNap) androidx.viewbinding.ViewBindings.findChildViewById(view, 16908298);
            if (recyclerViewNap != null) {
                LinearLayout root = (LinearLayout) view;
                this.binding = new n_2(root, footerLayout, recyclerViewNap);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                return root;
            }
        }
        // Reached when either child view is absent; i still holds the id of the first view that
        // was not found.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Kept for refreshFromRealm, which runs later, after the view exists.
        this.savedState = bundle;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        super.onCreateView(layoutInflater, viewGroup, bundle);
        // The superclass view is discarded, and this fragment's own layout is returned instead.
        return createView(layoutInflater, this);
    }

    @Override
    public final void onRealmBound(Realm realm) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
        refreshFromRealm(realm);
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Saves only while a view exists; the key matches the one read in refreshFromRealm.
        if (this.getView() != null) {
            bundle.putInt("1__key", getAdapter().selectedOption);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        if (getContext() == null) {
            return;
        }
        // Registers this fragment as the adapter's callback before the list is attached.
        getAdapter().callback = this;
        ((RecyclerViewNap) this.binding.e_2).setHasFixedSize(true);
        ((RecyclerViewNap) this.binding.e_2).setLayoutManager(new LinearLayoutManager(null, 1, false));
        ((RecyclerViewNap) this.binding.e_2).setAdapter(getAdapter());
        // Only button 1 gets a label here. Both buttons get listeners built from this fragment,
        // with kinds 0 and 1.
        getFooter().getButton1().setText(getString(2131886592));
        getFooter().getButton1().setOnClickListener(new ServiceDismissClickListener(this, 0));
        getFooter().getButton2().setOnClickListener(new ServiceDismissClickListener(this, 1));
        // If a Realm is already bound, the selection is loaded now; otherwise onRealmBound loads
        // it later.
        Realm realm = (Realm) lifecycleRegistry.realm;
        if (realm != null) {
            refreshFromRealm(realm);
        }
    }

    @Override
    public final void setAccentColor(int i) {
        // Passes the accent color on to the adapter and the footer, so the list and the buttons
        // follow it.
        super.setAccentColor(i);
        getAdapter().setAccentColor(i);
        getFooter().setAccentColor(i);
    }
}
