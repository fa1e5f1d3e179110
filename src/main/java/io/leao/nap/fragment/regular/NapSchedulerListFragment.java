/*
 * Shows the nap schedulers in an EmptyRecyclerView together with an empty-state view and a
 * floating action button. The constructor calls initialize and then sets up a lazy delegate for a
 * SnoozedViewModel. onCreateView hands off to createView, which inflates the layout, checks that
 * all three views exist and stores them in a ConstraintHelper binding. onViewCreated sets up the
 * list, attaches napSchedulerListAdapter, wires the button and starts collecting the view model's
 * snoozed-result updates for the lifetime of the view. setAccentColor passes the color to the
 * adapter and the button tint. It throws if the adapter or binding is not yet set, so it needs
 * createView to have run first.
 */
package io.leao.nap.fragment.regular;

import app.lazy.LazyHolder;

import app.adapter.ScheduleListAdapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.view.ViewFactory;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import android.content.ContextWrapper;

import app.decoration.ListDividerDecoration;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import io.leao.nap.view.empty.EmptyView;
import io.leao.nap.view.recyclerview.empty.EmptyRecyclerView;

import app.component.ConstraintHelper;
import app.component.ComponentHelper;

import kotlinx.coroutines.flow.Flow;

import app.ui2.ViewModelOwnerLambda;

import app.home2.NapSchedulerUpdater;
import app.home2.HiltNapSchedulerBase;

import app.helpers2.AppUtils;
import app.compat.AppUtilsKt;

import app.accent2.AccentedViewAdapter;

import app.ui.widget.ClickHandler;

import app.viewmodel5.SnoozedViewModel;

import app.home.HomeTaskBlock;

import kotlin.Lazy;
import app.home2.ProviderSwitch;

import app.view3.ViewHelper;

/**
 * A {@link HiltNapSchedulerBase} subclass which shows a {@link RecyclerView} populated with the nap schedulers.
 */
public final class NapSchedulerListFragment extends HiltNapSchedulerBase implements ViewFactory {
    /**
     * Read only in onViewCreated, where getValue resolves the SnoozedViewModel.
     */
    public final LazyHolder viewModel;

    /**
     * The adapter used to bind items of the scheduler to the {@link RecyclerView}.
     */
    public ScheduleListAdapter napSchedulerListAdapter;

    /**
     * The view binding for this fragment.
     */
    public ConstraintHelper binding;

    /**
     * Reads the list from the binding's config field, where createView stores it; throws if the
     * binding was never created.
     */
    public final EmptyRecyclerView getRecyclerView() {
        ConstraintHelper _binding = this.binding;
        if (_binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        return (EmptyRecyclerView) _binding.config;
    }

    /**
     * Called when the fragment's view is created.
     */
    @Override
    public final View createView(LayoutInflater inflater, Fragment fragment) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View root = inflater.inflate(
                2131492984,
                null,
                false
        );

        // Holds the ID currently being looked up and is advanced before each next lookup, so the
        // exception names the first missing view. Example: if the empty view is found but the
        // button is not, missingId holds the button's ID when the throw runs.
        int missingId = android.R.id.empty;
        EmptyView emptyView = (EmptyView) ViewHelper.findViewByIdRecursive(
                root,
                android.R.id.empty
        );
        if (emptyView != null) {
            missingId = 2131296490;
            FloatingActionButton fab = (FloatingActionButton) ViewHelper.findViewByIdRecursive(
                    root,
                    2131296490
            );
            if (fab != null) {
                missingId = android.R.id.list;
                EmptyRecyclerView listView = (EmptyRecyclerView) ViewHelper.findViewByIdRecursive(
                        root,
                        android.R.id.list
                );
                if (listView != null) {
                    // The root must be a FrameLayout; it is both the returned view and the root
                    // the three children were found under.
                    FrameLayout layout = (FrameLayout) root;
                    // Field mapping used by the rest of the class: encoders holds the empty view,
                    // items the button and config the list, each read back with the matching cast.
                    ConstraintHelper stateLayout = new ConstraintHelper();
                    stateLayout.encoders = emptyView;
                    stateLayout.items = fab;
                    stateLayout.config = listView;
                    binding = stateLayout;
                    Intrinsics.checkNotNullExpressionValue(
                            layout,
                            "getRoot(...)"
                    );
                    return layout;
                }
            }
        }
        throw (new NullPointerException("Missing required view with ID: "
                + root.getResources().getResourceName(missingId))
                );
    }

    /**
     * Called when the fragment's view is created with a given {@link ViewGroup} container.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The container and saved state are ignored, as in createView.
        return (this.createView(inflater, this));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Context context = this.getContext();
        // Without an attached context nothing is set up: no adapter, no empty view, no click
        // listener and no collection.
        if (context != null) {
            ScheduleListAdapter adapter = this.napSchedulerListAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("napSchedulerListAdapter");
            }

            // The adapter gets a reference to this fragment before it is attached to the list.
            adapter.fragment = this;
            // Fixed size tells RecyclerView that adapter changes don't change the list's own size,
            // so it can skip relayout of the list itself.
            this.getRecyclerView().setHasFixedSize(true);
            RecyclerView recyclerView = this.getRecyclerView();
            // Orientation 1 is vertical and the layout is not reversed.
            LinearLayoutManager layoutManager = new LinearLayoutManager(null, 1, false);
            // Recycles child views into the pool when the list is detached from the window.
            layoutManager.setRecycleChildrenOnDetach(true);
            recyclerView.setLayoutManager(layoutManager);
            // The context is cast to ContextWrapper; a context of any other type would throw
            // ClassCastException here.
            this.getRecyclerView().addItemDecoration(new ListDividerDecoration((ContextWrapper)context));
            EmptyRecyclerView emptyRecyclerView = this.getRecyclerView();
            ConstraintHelper currentBinding = this.binding;
            if (currentBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            View emptyView = (EmptyView) currentBinding.encoders;
            // The empty view is registered with the list before the adapter is set.
            emptyRecyclerView.emptyViews.add(emptyView);
            // 0 is VISIBLE and 8 is GONE, so the empty view starts visible only when
            // autoToggleEmpty is already true.
            emptyView.setVisibility(emptyRecyclerView.autoToggleEmpty ? 0 : 8);
            EmptyRecyclerView listView = this.getRecyclerView();
            adapter = this.napSchedulerListAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("napSchedulerListAdapter");
            }

            // Reads the adapter field again and throws if it was cleared since the earlier check.
            listView.setAdapter(adapter);
            ConstraintHelper fabBinding = this.binding;
            if (fabBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }

            ((FloatingActionButton)fabBinding.items).setOnClickListener((new ClickHandler(14, this)));
            // The updates flow is wrapped with a NapSchedulerUpdater for this fragment, with null
            // as its second argument.
            Flow _snoozedResults = ((SnoozedViewModel)this.viewModel.getValue()).snoozedResults.updates;
            ComponentHelper section2 = new ComponentHelper(
                    _snoozedResults,
                    new NapSchedulerUpdater(this, null)
            );
            // Runs in the view lifecycle owner's scope, so the collection is cancelled when the
            // view is destroyed rather than the fragment.
            AppUtilsKt.launchCollecting(section2, androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()));
        }
    }

    @Override
    public final void setAccentColor(int accentColor) {
        // The superclass handles the color first; the adapter and button are then updated with the
        // same value.
        super.setAccentColor(accentColor);
        AccentedViewAdapter adapter = this.napSchedulerListAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("napSchedulerListAdapter");
        }

        adapter.setAccentColor(accentColor);
        // Reached only after the adapter check; a call before createView throws here.
        ConstraintHelper _binding = this.binding;
        if (_binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        ((FloatingActionButton)_binding.items).setBackgroundTintList(ColorStateList.valueOf(accentColor));
    }

    /**
     * initialize runs before the view model delegate is created.
     */
    public NapSchedulerListFragment() {
        this.initialize();
        // Lazily resolves the owner that the view model is scoped to.
        ProviderSwitch fragmentProducer = new ProviderSwitch(28, this);
        // The same lazy owner is shared by both owner lambdas and the HomeTaskBlock.
        Lazy owner = AppUtils.lazyUnsafe(new ProviderSwitch(29, fragmentProducer));
        this.viewModel = AppUtils.createPropertyDelegate(this,
                Reflection.getOrCreateKotlinClass(SnoozedViewModel.class),
                new ViewModelOwnerLambda(owner, 20),
                new ViewModelOwnerLambda(owner, 21),
                new HomeTaskBlock(this, 14, owner)
        );
    }
}
