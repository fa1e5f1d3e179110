/*
 * Shows a feed list in a RecyclerView with an EmptyFeedView whose title, second line, progress bar
 * and accent follow the current ItemList. createView inflates the layout and stores the root,
 * empty view and list in binding; getEmptyView and getRecyclerView read from it and throw until it
 * exists. invalidateMenu pushes each new list into feedAdapter and then restyles the empty view,
 * while onVisibilityChanged switches the adapter's loader on or off. The FeedViewModel is resolved
 * lazily through the property delegate built in the constructor.
 */
package app.home2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.adapter.BaseSbnaAdapter;
import app.adapter.HomeAdapter;
import app.adapter.LoadTrigger;
import app.episodes.Episode;
import app.episodes.ItemList;
import app.episodes.SnoozeState;
import app.helpers.AppHelpers;
import app.helpers2.AppUtils;
import app.home.HomeTaskBlock;
import app.lazy.LazyHolder;
import app.notify.util.NotificationUtils;
import app.ui.settings.LazyProvider;
import app.ui2.ViewModelOwnerLambda;
import app.view3.ViewHelper;
import app.viewmodel5.BaseFeedViewModel;
import app.viewmodel5.BaseTabViewModel;
import app.viewmodel5.FeedViewModel;
import app.widget2.EmptyProgressScrollView;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import io.leao.nap.view.empty.EmptyFeedView;
import io.leao.nap.view.recyclerview.empty.EmptyHeaderOffsetRecyclerView;
import kotlin.Lazy;
import io.realm.RealmList;
import io.realm.RealmModel;

public final class FeedFragment extends HiltRegularFragment {
    public HomeAdapter feedAdapter;
    /**
     * Holds the inflated root, empty view and list view; null until createView succeeds.
     */
    public androidx.emoji2.text.n_2 binding;
    /**
     * Delegate that resolves the FeedViewModel on first getValue; getViewModel and getTabViewModel
     * both return that same instance.
     */
    public final LazyHolder viewModel;

    public FeedFragment() {
        LazyProvider ownerProvider = new LazyProvider(24, this);
        Lazy ownerLazy = AppUtils.lazyUnsafe(new LazyProvider(25, ownerProvider));
        viewModel = AppUtils.createPropertyDelegate(this, Reflection.getOrCreateKotlinClass(FeedViewModel.class), new ViewModelOwnerLambda(ownerLazy, 16), new ViewModelOwnerLambda(ownerLazy, 17), new HomeTaskBlock(this, 12, ownerLazy));
    }

    @Override
    public final View getEmptyView() {
        androidx.emoji2.text.n_2 fragmentBinding = this.binding;
        if (fragmentBinding != null) {
            return (EmptyFeedView) fragmentBinding.d;
        }
        // Reached when the view has not been created yet or createView threw before setting
        // binding.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final BaseSbnaAdapter getItemListAdapter() {
        HomeAdapter homeAdapter = this.feedAdapter;
        if (homeAdapter != null) {
            return homeAdapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("feedAdapter");
        throw null;
    }

    @Override
    public final EmptyHeaderOffsetRecyclerView getRecyclerView() {
        androidx.emoji2.text.n_2 fragmentBinding = this.binding;
        if (fragmentBinding != null) {
            return (EmptyHeaderOffsetRecyclerView) fragmentBinding.e_2;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final BaseFeedViewModel getViewModel() {
        return (FeedViewModel) this.viewModel.getValue();
    }

    @Override
    public final BaseTabViewModel getTabViewModel() {
        return (FeedViewModel) this.viewModel.getValue();
    }

    @Override
    public final void invalidateMenu(ItemList itemList, boolean isValid) {
        // The superclass runs first, then the adapter gets the new list, even a null one, before
        // any view work, so its data stays current while the view is gone.
        super.invalidateMenu(itemList, isValid);
        HomeAdapter homeAdapter = this.feedAdapter;
        if (homeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feedAdapter");
            throw null;
        }
        homeAdapter.updateData(itemList);
        if (getView() != null) {
            EmptyProgressScrollView emptyFeedView = (EmptyFeedView) getEmptyView();
            // With no list, the title depends on isValid, and the second text line and the
            // progress bar are both turned off.
            if (itemList == null) {
                emptyFeedView.setTitleResId(isValid ? 2131886249 : 2131886235);
                emptyFeedView.setText1ResId(-1);
                emptyFeedView.setProgressBarVisible(false);
            } else {
                emptyFeedView.setTitleResId(2131886235);
                // Only a default-type list gets the second line; any other list passes -1. The
                // progress bar stays until the list reports loaded, with its volume given as the
                // load percentage.
                emptyFeedView.setText1ResId(itemList.isDefaultType() ? 2131886234 : -1);
                emptyFeedView.setProgressBarVisible(!itemList.isLoaded());
                emptyFeedView.setLoadPercentage(itemList.getVolume());
            }
        }
        if (getView() != null && itemList != null) {
            Context context = getContext();
            if (context != null) {
                RealmList snoozeStateRef = itemList.getItems();
                // The accent comes from the episode of the SnoozeState returned by the items' r().
                // A missing item list, state or episode falls back to the theme color.
                SnoozeState snoozeState = snoozeStateRef != null ? (SnoozeState) (RealmModel) snoozeStateRef.r() : null;
                Episode episode = snoozeState != null ? snoozeState.getEpisode() : null;
                int accentColor = episode != null ? NotificationUtils.getAccentColor(episode, context) : AppHelpers.getThemeColor(context);
                Integer accentColor2 = ((EmptyFeedView) getEmptyView()).getAccentColor();
                // Set only on change, so repeated emissions with the same color skip the setter.
                if (accentColor2 == null || accentColor2.intValue() != accentColor) {
                    ((EmptyFeedView) getEmptyView()).setAccentColor(accentColor);
                }
            }
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, androidx.fragment.app.Fragment owner) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Records which required view was looked up last, so the exception names the one that was
        // missing. It starts as the empty view and switches to the list once the empty view was
        // found.
        int missingId = android.R.id.empty;
        View viewInflate = inflater.inflate(2131492982, (ViewGroup) null, false);
        EmptyFeedView emptyFeedView = (EmptyFeedView) ViewHelper.findViewByIdRecursive(viewInflate, android.R.id.empty);
        if (emptyFeedView != null) {
            EmptyHeaderOffsetRecyclerView emptyHeaderOffsetRecyclerView = (EmptyHeaderOffsetRecyclerView) ViewHelper.findViewByIdRecursive(viewInflate, android.R.id.list);
            if (emptyHeaderOffsetRecyclerView != null) {
                FrameLayout frameLayout = (FrameLayout) viewInflate;
                // The root is cast to FrameLayout, so the layout's top view must be one.
                this.binding = new androidx.emoji2.text.n_2(frameLayout, emptyFeedView, emptyHeaderOffsetRecyclerView);
                Intrinsics.checkNotNullExpressionValue(frameLayout, "getRoot(...)");
                return frameLayout;
            }
            missingId = android.R.id.list;
        }
        String resourceName = viewInflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        HomeAdapter homeAdapter = this.feedAdapter;
        if (homeAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("feedAdapter");
            throw null;
        }
        LoadTrigger loadTrigger = homeAdapter.loader;
        // The loader is enabled only while the fragment is visible, and scheduleLoad runs on both
        // transitions so the trigger sees the new flag.
        loadTrigger.enabled = visible;
        loadTrigger.scheduleLoad();
    }
}
