/*
 * Creates, shows, hides and supplies transactions for the per-tab list fragments in the tab
 * content container, all through one FragmentManager that must be assigned before any call. Every
 * change goes into the pending transaction that beginTransaction hands out and that the class
 * keeps through setFragment and getFragment. Nothing here commits, so a caller such as
 * HomeTaskBlock's tab-change case takes the transaction back, clears it and commits it. Each tab
 * fragment is found again by the tag that AppHelpers.getTabFragmentTag gives for its
 * ScheduleEntry.
 */
package app.home;

import io.leao.nap.R;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.fragment.app.Fragment;
import app.compat.AppUtilsKt;
import app.helpers.AppHelpers;
import app.helpers2.NapHelpers;
import app.home2.FeedFragment;
import app.home2.ItemListFragment;
import app.home2.ItemListFragment2;
import app.fragment.FragmentHolder;

import schedule.model.ScheduleEntry;

public final class HomeTabNavigator implements FragmentHolder {
    public FragmentManager fragmentManager;
    /**
     * Starts as null; callers set it back to null before they commit what it held.
     */
    public FragmentTransaction currentTransaction;

    @Override
    public final void setFragment(FragmentTransaction transaction) {
        this.currentTransaction = transaction;
    }

    @Override
    public final FragmentTransaction getFragment() {
        return this.currentTransaction;
    }

    public final void addTabFragment(ScheduleEntry tabItem, boolean visible, boolean dirty) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tabItem, "tab");
        FragmentManager fragmentManager = this.fragmentManager;
        Fragment itemListFragment = null;
        if (fragmentManager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragmentManager");
            throw null;
        }
        // A tab that already has a fragment attached under its tag is left as it is, so a second
        // call for the same tab adds nothing and leaves its shown or hidden state alone.
        if (fragmentManager.findFragmentByTag(tabTag(tabItem)) != null) {
            return;
        }
        long startTime = tabItem.startTime;
        // startTime chooses the fragment kind: 0 gives the all-items list, any value other than -1
        // gives a feed fragment for that id, and -1 falls through to endTime. For example,
        // startTime 0 puts 4___key 0 into an ItemListFragment2, and startTime 12 puts 4___key 12
        // into a FeedFragment.
        if (startTime != -1L) {
            if (startTime == 0) {
                ItemListFragment2 all = new ItemListFragment2();
                Bundle arguments = AppUtilsKt.getOrCreateArguments(all);
                arguments.putLong("4___key", 0L);
                itemListFragment = all;
            } else {
                FeedFragment feed = new FeedFragment();
                Bundle arguments2 = AppUtilsKt.getOrCreateArguments(feed);
                arguments2.putLong("4___key", startTime);
                itemListFragment = feed;
            }
        } else if (tabItem.endTime != -1L) {
            ScheduleEntry parent = tabItem.parent;
            // A tab with no parent passes -1, so endTime 42 with no parent gives an
            // ItemListFragment with 8___key 42 and 10___key -1.
            long parentStartTime = parent != null ? parent.startTime : -1;
            long endTime = tabItem.endTime;

            ItemListFragment itemList = new ItemListFragment();
            AppUtilsKt.getOrCreateArguments(itemList).putLong("8___key", endTime);
            AppUtilsKt.getOrCreateArguments(itemList).putLong("10___key", parentStartTime);
            itemListFragment = itemList;
        }

        // When both startTime and endTime are -1, no kind applies and nothing is added.
        if (itemListFragment == null) return;

        // visible decides whether the tab is shown or hidden; dirty matters only for a visible
        // tab, where it turns the enter and exit animations on.
        if (visible) {
            FragmentTransaction fragmentTransaction = beginTransaction(dirty);
            fragmentTransaction.add(
                    android.R.id.tabcontent, itemListFragment, AppHelpers.getTabFragmentTag(tabItem));
        } else {
            FragmentTransaction fragmentTransaction2 = beginTransaction(false);
            fragmentTransaction2.add(
                    android.R.id.tabcontent, itemListFragment, AppHelpers.getTabFragmentTag(tabItem));
            // hide is applied to the fragment just queued by add, in the same transaction.
            fragmentTransaction2.hide(itemListFragment);
        }
    }

    /**
     * Each call sets the custom animations again, and they apply to the operations added after
     * that call, so each add, show, hide or remove gets the choice made by its own call.
     */
    public final FragmentTransaction beginTransaction(boolean animate) {
        FragmentManager fragmentManager = this.fragmentManager;
        if (fragmentManager == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragmentManager");
            throw null;
        }
        FragmentTransaction transaction = NapHelpers.getOrCreateTransaction(this, fragmentManager);
        // Enter/exit animations only when animating, pop animations never.
        if (animate) {
            transaction.setCustomAnimations(R.anim.tab_fragment_enter, R.anim.tab_fragment_exit, 0, 0);
        } else {
            transaction.setCustomAnimations(0, 0, 0, 0);
        }
        return transaction;
    }

    public final String tabTag(ScheduleEntry tabItem) {
        return AppHelpers.getTabFragmentTag(tabItem);
    }
}
