/*
 * Lists Schedule2 query results with an empty view and pops the screen off the back stack once a
 * schedule is dismissed. createView inflates the layout and binds its empty view and list;
 * onViewCreated then wires the listener, layout manager, divider, empty view and adapter in that
 * order. onRealmBound gives the adapter query results and onRealmUnbound sets them back to null.
 * scheduleAdapter is never assigned in this class, and every accessor throws if it or the binding
 * is still unset.
 */
package app.home2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ScheduleResultsAdapter;
import app.decoration.ListDividerDecoration;
import app.episodes.Schedule2;
import androidx.fragment.app.FragmentActivity;
import app.shortcuts.ShortcutHelper;
import app.notify.callback.DismissListener;
import app.range.AndroidUtils;
import app.task.ScheduleHolder;
import app.view.ViewFactory;
import io.leao.nap.view.empty.EmptyView;
import io.leao.nap.view.recyclerview.empty.EmptyRecyclerView;
import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmResults;

public final class ScheduleListFragment extends InjectableFragment implements ViewFactory, DismissListener {

    public ScheduleResultsAdapter scheduleAdapter;

    public androidx.emoji2.text.n_2 binding;

    @Override
    public final String getTitle() {
        return getString(2131886113);
    }

    @Override
    public final void setAccentColor(final int color) {
        super.setAccentColor(color);
        // Forwards the color to the adapter, so this throws if called before scheduleAdapter is
        // set.
        getScheduleAdapter().setAccentColor(color);
    }

    public final ScheduleResultsAdapter getScheduleAdapter() {
        ScheduleResultsAdapter scheduleAdapter = this.scheduleAdapter;
        if (scheduleAdapter == null) {
            // The helper always throws, so the throw null below is never reached.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("scheduleRealmResultsAdapter");
            throw null;
        }

        return scheduleAdapter;
    }

    public final EmptyRecyclerView getEmptyRecyclerView() {
        androidx.emoji2.text.n_2 binding = this.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return (EmptyRecyclerView) binding.e_2;
    }

    @Override
    public final View createView(final LayoutInflater inflater,
            final androidx.fragment.app.Fragment fragment) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated with no parent and attachToRoot false; the root must be the FrameLayout cast
        // below.
        View view = inflater.inflate(2131492987, null, false);
        // i records which id is being looked up so the error names the missing one: if the empty
        // view is found but the list is not, i holds android.R.id.list and the exception names
        // that resource.
        int i = android.R.id.empty;
        EmptyView emptyView = (EmptyView) androidx.viewbinding.ViewBindings.findChildViewById(view, android.R.id.empty);
        if (emptyView != null) {
            i = android.R.id.list;
            EmptyRecyclerView recyclerView = (EmptyRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, android.R.id.list);
            if (recyclerView != null) {
                FrameLayout scheduleListLayout = (FrameLayout) view;
                this.binding = new androidx.emoji2.text.n_2(scheduleListLayout, emptyView, recyclerView);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(scheduleListLayout, "getRoot(...)");
                return scheduleListLayout;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The base class's return value is discarded; the view always comes from createView.
        super.onCreateView(inflater, container, savedInstanceState);
        return createView(inflater, this);
    }

    @Override
    public final void onRealmBound(Realm realm) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(realm, "realm");
        ScheduleResultsAdapter adapter = getScheduleAdapter();
        // The Schedule2 query, given 2 and lastUpdated, produces the results stored in the
        // adapter's first delegated property.
        RealmQuery query = realm.q(Schedule2.class);
        query.s(2, "lastUpdated");
        RealmResults results = query.k();
        kotlin.reflect.KProperty property = ScheduleResultsAdapter.delegatedProperties[0];
        adapter.resultsDelegate.setValue(property, results);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // Returns before any wiring when there is no context, leaving the list with no adapter and
        // no listener.
        Context context = getContext();
        if (context == null) {
            return;
        }

        getScheduleAdapter().listener = this;

        getEmptyRecyclerView().setHasFixedSize(true);
        RecyclerView listView = getEmptyRecyclerView();
        // Orientation 1 is LinearLayoutManager.VERTICAL and the layout is not reversed; recycling
        // children on detach returns their views to the pool when the list is detached.
        LinearLayoutManager layoutManager = new LinearLayoutManager(null, 1, false);
        layoutManager.setRecycleChildrenOnDetach(true);
        listView.setLayoutManager(layoutManager);
        getEmptyRecyclerView().addItemDecoration(new ListDividerDecoration(context));

        EmptyRecyclerView recyclerView = getEmptyRecyclerView();
        androidx.emoji2.text.n_2 binding = this.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View emptyView = (EmptyView) binding.d;
        // The empty view is registered and given its starting visibility before the adapter is
        // set: GONE if the list already reports content, otherwise VISIBLE.
        recyclerView.emptyViews.add(emptyView);
        emptyView.setVisibility(recyclerView.isContentShown ? View.GONE : View.VISIBLE);
        getEmptyRecyclerView().setAdapter(getScheduleAdapter());
    }

    @Override
    public final void onRealmUnbound() {
        // The ShortcutHelper call runs before the adapter's results are set back to null.
        ShortcutHelper.clearChannelCache(this);
        ScheduleResultsAdapter adapter = getScheduleAdapter();
        kotlin.reflect.KProperty property = ScheduleResultsAdapter.delegatedProperties[0];
        adapter.resultsDelegate.setValue(property, null);
    }

    @Override
    public final void onDismissed(Schedule2 schedule) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(schedule, "schedule");
        // Registered before the back stack is popped; with no host activity, only the registration
        // happens.
        AndroidUtils.registerSticky(new ScheduleHolder(schedule));

        FragmentActivity hostActivity = getActivity();
        if (hostActivity != null) {
            androidx.fragment.app.FragmentManager manager = hostActivity.getSupportFragmentManager();
            if (manager != null) {
                manager.popBackStack();
            }
        }
    }
}
