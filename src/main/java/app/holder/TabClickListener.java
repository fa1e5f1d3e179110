/*
 * Holds one tab in a RecyclerView and handles its clicks. The constructor registers this holder as
 * the TabLayout's click listener. selectedTab and tabController are assigned from outside after
 * construction, and clicks are ignored while either is null. A click on a dirty tab finds that
 * tab's list fragment in the HomeFragment and smooth-scrolls its list to the top. A click on any
 * other tab passes the entry to the open-tab function from the fragment's tab view model.
 */
package app.holder;

import androidx.emoji2.text.n_2;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Fragment;

import app.adapter.ItemListAdapter;
import app.helpers.AppHelpers;
import app.home2.BaseItemListFragment;
import app.home2.FragmentHolder;
import app.home2.HomeFragment;
import app.home2.ItemListFragment;
import app.overscroll.OffsetRecyclerView;
import kotlin.jvm.functions.Function1;
import app.ui.scroll.FixedSpeedScroller;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import io.leao.nap.view.TabLayout;

import schedule.model.ScheduleEntry;

public final class TabClickListener extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final n_2 entriesTitle;
    /**
     * Null until the holder is bound; a click before then does nothing.
     */
    public ScheduleEntry selectedTab;
    public ItemListAdapter tabController;

    public TabClickListener(n_2 binding) {
        super((TabLayout) binding.d);
        this.entriesTitle = binding;
        // Registered once here, so rebinding only needs to update selectedTab and tabController.
        getTabView().setOnClickListener(this);
    }

    public final TabLayout getTabView() {
        // Intrinsics throws NullPointerException if the binding's view is null.
        TabLayout tab = (TabLayout) this.entriesTitle.e_2;
        Intrinsics.checkNotNullExpressionValue(tab, "tab");
        return tab;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ScheduleEntry scheduleEntry = this.selectedTab;
        if (scheduleEntry == null) {
            return;
        }
        ItemListAdapter itemListAdapter = this.tabController;
        if (itemListAdapter != null) {
            itemListAdapter.getClass();
            Intrinsics.checkNotNullParameter(scheduleEntry, "tab");
            // With no listener on the adapter, the click is dropped silently.
            FragmentHolder listener = itemListAdapter.listener;
            if (listener != null) {
                HomeFragment homeFragment = listener.fragment;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                Intrinsics.checkNotNullParameter(scheduleEntry, "tab");
                // A click on an already flagged tab scrolls its list back to the top.
                if (scheduleEntry.dirty) {
                    FragmentManager childFragmentManager = homeFragment.getChildFragmentManager();
                    Intrinsics.checkNotNullExpressionValue(childFragmentManager, "getChildFragmentManager(...)");
                    homeFragment.getClass();
                    // The fragment is looked up by a tag derived from the entry; if none is found
                    // the click ends here and the tab is not opened either.
                    Fragment fragment = childFragmentManager.findFragmentByTag(AppHelpers.getTabFragmentTag(scheduleEntry));
                    if (fragment != null) {
                        RecyclerView recyclerView;
                        // Only these two fragment types expose a list; any other fragment type
                        // ends the click without scrolling.
                        if (fragment instanceof BaseItemListFragment) {
                            recyclerView = ((BaseItemListFragment) fragment).getRecyclerView();
                        } else if (fragment instanceof ItemListFragment) {
                            recyclerView = ((ItemListFragment) fragment).getListView();
                        } else {
                            return;
                        }
                        FixedSpeedScroller fixedSpeedScroller = homeFragment.analyticsTracker;
                        // The smooth scroller is kept in analyticsTracker; if it was never set,
                        // this throws UninitializedPropertyAccessException naming
                        // scrollToTopSmoothScroller.
                        if (fixedSpeedScroller != null) {
                            fixedSpeedScroller.startScroll(recyclerView);
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("scrollToTopSmoothScroller");
                            throw null;
                        }
                    }
                    return;
                }
                // Reached only for tabs that are not dirty; a null openTab makes the click a
                // no-op.
                Function1 tabOpenFunction = homeFragment.getTabStateViewModel().openTab;
                if (tabOpenFunction != null) {
                    tabOpenFunction.invoke(scheduleEntry);
                }
            }
        }
    }
}
