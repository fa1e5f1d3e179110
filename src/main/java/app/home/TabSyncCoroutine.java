/*
 * Brings the attached tab fragments in line with a tab list, treating each IndexedItemList it
 * receives as the complete set of tabs. Fragments whose tag starts with tab_fragment_ are matched
 * to the list by tag: a listed tab without one gets a new fragment, a listed tab with one is shown
 * or hidden by its dirty flag, and any fragment left over is removed, all without animation. Like
 * NavigationStateCollector, invoke runs the body at once and never suspends.
 */
package app.home;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.helpers.AppHelpers;
import app.helpers2.NapHelpers;
import app.list2.IndexedItemList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.text.StringsKt;

import schedule.model.ScheduleEntry;

public final class TabSyncCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object value;
    public final HomeController controller;

    public TabSyncCoroutine(HomeController homeController, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.controller = homeController;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        var coroutine = new TabSyncCoroutine(this.controller, completion);
        coroutine.value = value;
        return coroutine;
    }

    @Override
    public final Object invoke(Object tabList, Object continuation) {
        IndexedItemList tabItemList = (IndexedItemList) tabList;
        TabSyncCoroutine coroutine = (TabSyncCoroutine) create(tabItemList, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        NapHelpers.throwIfFailed(obj);
        IndexedItemList tabItemList = (IndexedItemList) this.value;
        HomeTabNavigator tabNavigator = this.controller.homeTabNavigator;
        ArrayList tabs = tabItemList.items;
        tabNavigator.getClass();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tabs, "tabs");
        HashMap map = new HashMap();
        FragmentManager fragmentManager = tabNavigator.fragmentManager;
        // With no fragmentManager assigned, all work is skipped and
        // UninitializedPropertyAccessException is thrown at the end of the method.
        if (fragmentManager != null) {
            // Collect the tab fragments that are currently attached, keyed by tag.
            Iterator iterator = fragmentManager.getFragments().iterator();
            Fragment fragment;
            while (iterator.hasNext()) {
                fragment = (Fragment) iterator.next();
                String tag = fragment.getTag();
                // The prefix test is case-sensitive, and fragments with other or null tags stay
                // out of the sync, so they are never removed here.
                if (tag != null && StringsKt.startsWith(tag, "tab_fragment_", false)) {
                    map.put(tag, fragment);
                }
            }
            Iterator iterator2 = tabs.iterator();
            while (iterator2.hasNext()) {
                ScheduleEntry tab = (ScheduleEntry) iterator2.next();
                // dirty serves as the visibility here: true shows the tab and false hides it, and
                // for a new tab it is passed as addTabFragment's visible flag with animation off.
                boolean equals = tab.dirty;
                String tabTag = AppHelpers.getTabFragmentTag(tab);
                if ((fragment = (Fragment) map.get(tabTag)) == null) {
                    tabNavigator.addTabFragment(tab, equals, false);
                } else {
                    // Removing the matched tag marks that fragment as kept, so the map ends up
                    // holding only fragments with no tab in the list. If two tabs share a tag, the
                    // second finds no entry and reaches addTabFragment, which returns at once
                    // because a fragment with that tag is already attached.
                    map.remove(tabTag);
                    FragmentTransaction tabNavigationTransaction = tabNavigator.beginTransaction(false);
                    if (equals) {
                        tabNavigationTransaction.show(fragment);
                    } else {
                        tabNavigationTransaction.hide(fragment);
                    }
                }
            }
            // Whatever is left no longer belongs to a tab.
            Iterator iterator3 = map.values().iterator();
            while (iterator3.hasNext()) {
                FragmentTransaction fragmentTransaction = tabNavigator.beginTransaction(false);
                fragmentTransaction.remove((Fragment) iterator3.next());
            }
            // Ends with NapHelpers.detachFragment on the navigator, as HomeTaskBlock does after
            // each tab it adds.
            NapHelpers.detachFragment(tabNavigator);
            return kotlin.Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("fragmentManager");
        throw null;
    }
}
