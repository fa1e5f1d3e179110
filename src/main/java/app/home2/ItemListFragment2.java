/*
 * Shows the groups of BookmarkViewModel in the shared snooze-group list. The view model is created
 * on first use through a property delegate, and all of the delegate's owner and factory lambdas
 * use one owner, resolved once. createView inflates the feed layout and keeps its empty view and
 * list in a binding, which the base class reads in onViewCreated. onViewCreated then collects the
 * view model's result updates in the view lifecycle scope, and ResultsCollector puts each new
 * result set into the adapter. The adapter and the binding must be set before their getters run,
 * because both getters throw while their field is null.
 */
package app.home2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.adapter.BaseSbnaAdapter;
import app.component.ComponentHelper;
import app.compat.AppUtilsKt;
import app.helpers2.AppUtils;
import app.home.HomeTaskBlock;
import app.lazy.LazyHolder;
import app.remote.RequestSender;
import app.store.ResultsHolder;
import app.ui.settings.LazyProvider;
import app.ui2.ViewModelOwnerLambda;
import app.view3.ViewHelper;
import app.viewmodel5.BaseFeedViewModel;
import app.viewmodel5.BaseTabViewModel;
import app.viewmodel5.BookmarkViewModel;
import io.leao.nap.R;
import io.leao.nap.view.empty.EmptyFeedView;
import io.leao.nap.view.recyclerview.empty.EmptyHeaderOffsetRecyclerView;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * The "all" tab (HomeTabNavigator opens it for the tab whose start time is 0): every snoozed or
 * bookmarked group, newest first, from BookmarkViewModel. InjectedRegularFragment fills its fields;
 * the view is the feed layout (a list and its empty view).
 */
public final class ItemListFragment2 extends InjectedRegularFragment {
    /**
     * Read through getItemListAdapter, which throws while this is still null.
     */
    public BaseSbnaAdapter itemListAdapter;
    public RequestSender actionHandler;
    /**
     * Set by createView; the list and empty-view getters throw until it has been set.
     */
    public ComponentHelper binding;
    /**
     * Resolved to the BookmarkViewModel on the first getValue, not in the constructor.
     */
    public final LazyHolder viewModel;

    public ItemListFragment2() {
        LazyProvider ownerProvider = new LazyProvider(26, this);
        // The owner provider is wrapped in one lazy, so the store, extras and factory lambdas
        // below all share the same owner.
        Lazy ownerLazy = AppUtils.lazyUnsafe(new LazyProvider(27, ownerProvider));
        viewModel = AppUtils.createPropertyDelegate(this, Reflection.getOrCreateKotlinClass(BookmarkViewModel.class),
                new ViewModelOwnerLambda(ownerLazy, 18), new ViewModelOwnerLambda(ownerLazy, 19),
                new HomeTaskBlock(this, 13, ownerLazy));
    }

    /**
     * The feed, tab and plain view-model getters below all return this same instance.
     */
    public final BookmarkViewModel getBookmarkViewModel() {
        return (BookmarkViewModel) this.viewModel.getValue();
    }

    @Override
    public final BaseFeedViewModel getFeedViewModel() {
        return getBookmarkViewModel();
    }

    @Override
    public final BaseTabViewModel getTabViewModel() {
        return getBookmarkViewModel();
    }

    @Override
    public final BaseTabViewModel getViewModel() {
        return getBookmarkViewModel();
    }

    @Override
    public final BaseSbnaAdapter getItemListAdapter() {
        BaseSbnaAdapter adapter = this.itemListAdapter;
        if (adapter != null) {
            return adapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("itemListAdapter");
        throw null;
    }

    @Override
    public final EmptyHeaderOffsetRecyclerView getRecyclerView() {
        ComponentHelper binding = this.binding;
        if (binding != null) {
            // second holds the list and first the empty view, in the order createView passes them
            // to ComponentHelper.
            return (EmptyHeaderOffsetRecyclerView) binding.second;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final EmptyFeedView getEmptyView() {
        ComponentHelper binding = this.binding;
        if (binding != null) {
            return (EmptyFeedView) binding.first;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final View createView(LayoutInflater inflater, Fragment owner) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without a parent; the returned root is attached by the fragment host.
        View root = inflater.inflate(R.layout.fragment_feed, (ViewGroup) null, false);
        // Tracks which lookup failed. It starts as the empty view's id and switches to the list's
        // id once the empty view is found, so the exception names the first view that is missing.
        int missingId = android.R.id.empty;
        EmptyFeedView emptyView = (EmptyFeedView) ViewHelper.findViewByIdRecursive(root, android.R.id.empty);
        if (emptyView != null) {
            missingId = android.R.id.list;
            EmptyHeaderOffsetRecyclerView list = (EmptyHeaderOffsetRecyclerView) ViewHelper.findViewByIdRecursive(root, android.R.id.list);
            if (list != null) {
                // The binding is stored only when both views exist, so a half-built binding is
                // never kept.
                this.binding = new ComponentHelper((FrameLayout) root, emptyView, list, 0);
                return root;
            }
        }
        // Reached when either lookup returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    /** The groups of the view model's query go to the adapter as they change. */
    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Collection runs in the view lifecycle's scope, so it ends when the view is destroyed and
        // starts again on each onViewCreated. By then the base onViewCreated has already attached
        // the adapter.
        AppUtilsKt.launchCollecting(new ComponentHelper(getBookmarkViewModel().bookmarkResults.updates, new ResultsCollector(this, null)),
                androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()));
    }

    /** Hands each emitted results collection to the adapter and redraws the list. */
    public static final class ResultsCollector extends SuspendLambda implements Function2<Object, Object, Object> {
        /**
         * The emitted value, stored by create and read in invokeSuspend.
         */
        public Object L$0;
        public final ItemListFragment2 fragment;

        public ResultsCollector(ItemListFragment2 fragment, Continuation continuation) {
            super(2, continuation);
            this.fragment = fragment;
        }

        @Override
        public final Continuation create(Object obj, Continuation continuation) {
            // A new collector is built for each emission and carries that emission's value.
            ResultsCollector collector = new ResultsCollector(this.fragment, continuation);
            collector.L$0 = obj;
            return collector;
        }

        @Override
        public final Object invoke(Object obj, Object obj2) {
            ResultsCollector collector = (ResultsCollector) create(obj, (Continuation) obj2);
            Unit unit = Unit.INSTANCE;
            // The body never suspends, so it runs to completion here and Unit is returned
            // directly.
            collector.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // Rethrows when the value it resumes with carries a failure.
            kotlin.ResultKt.throwOnFailure(obj);
            ResultsHolder holder = (ResultsHolder) this.L$0;
            BaseSbnaAdapter adapter = this.fragment.getItemListAdapter();
            // The items are replaced wholesale, which is why every row is redrawn with
            // notifyDataSetChanged.
            adapter.items = holder.results;
            adapter.notifyDataSetChanged();
            return Unit.INSTANCE;
        }
    }
}
