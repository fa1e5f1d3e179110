package app.home;

import androidx.fragment.app.H_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.p_2;

import app.helpers2.AppHelpers;
import app.helpers2.NapHelpers;
import app.list2.IndexedItemList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import o6.k_2;

import schedule.model.ScheduleEntry;

/**
 * Brings the attached tab fragments in line with each emitted tab list. A tab whose tag is found
 * gets k or i, a tab with no fragment is added, and every tagged fragment left unmatched gets j.
 */
public final class TabSyncCoroutine extends Z5.h_2 implements g6.p_2 {
    public Object value;
    public final HomeController controller;

    public TabSyncCoroutine(HomeController homeController, X5.d_2 completion) {
        super(2, completion);
        this.controller = homeController;
    }

    @Override
    public final X5.d_2 c(X5.d_2 completion, Object value) {
        // Each call builds a new instance that carries the emitted value, so nothing from an
        // earlier emission is kept.
        var coroutine = new TabSyncCoroutine(this.controller, completion);
        coroutine.value = value;
        return coroutine;
    }

    @Override
    public final Object l(Object tabList, Object continuation) {
        IndexedItemList tabItemList = (IndexedItemList) tabList;
        TabSyncCoroutine coroutine = (TabSyncCoroutine) c((X5.d_2) continuation, tabItemList);
        U5.h_2 unit = U5.h_2.a;
        coroutine.p(unit);
        return unit;
    }

    @Override
    public final Object p(Object obj) {
        NapHelpers.throwIfFailed(obj);
        IndexedItemList tabItemList = (IndexedItemList) this.value;
        HomeTabNavigator tabNavigator = this.controller.homeTabNavigator;
        ArrayList tabs = tabItemList.items;
        tabNavigator.getClass();
        h6.g_2.e(tabs, "tabs");
        HashMap map = new HashMap();
        H_2 fragmentManager = tabNavigator.fragmentManager;
        if (fragmentManager != null) {
            // Collect the tab fragments that are currently attached, keyed by tag.
            Iterator iterator = fragmentManager.c.k().iterator();
            p_2 fragment;
            while (iterator.hasNext()) {
                fragment = (p_2) iterator.next();
                String tag = fragment.A_3;
                // Fragments with no tag are skipped. Only tags passing the "tab_fragment_" check
                // enter the map, so fragments with other tags are never touched here.
                if (tag != null && k_2.I(tag, "tab_fragment_")) {
                    map.put(tag, fragment);
                }
            }
            Iterator iterator2 = tabs.iterator();
            while (iterator2.hasNext()) {
                ScheduleEntry tab = (ScheduleEntry) iterator2.next();
                // tab.dirty picks k or i for a found fragment. When the tab has no fragment yet,
                // it is passed as the visible flag.
                boolean equals = tab.dirty;
                String tabTag = AppHelpers.getTabFragmentTag(tab);
                if ((fragment = (p_2) map.get(tabTag)) == null) {
                    // Passing false as dirty runs the add on an unanimated transaction, like every
                    // other step in this sync.
                    tabNavigator.addTabFragment(tab, equals, false);
                } else {
                    // Removing the matched tag keeps a live tab out of the leftover pass below.
                    map.remove(tabTag);
                    a_2 tabNavigationTransaction = tabNavigator.beginTransaction(false);
                    if (equals) {
                        tabNavigationTransaction.k(fragment);
                    } else {
                        tabNavigationTransaction.i(fragment);
                    }
                }
            }
            // Whatever is left no longer belongs to a tab.
            Iterator iterator3 = map.values().iterator();
            while (iterator3.hasNext()) {
                a_2 fragmentTransaction = tabNavigator.beginTransaction(false);
                fragmentTransaction.j((p_2) iterator3.next());
            }
            // Runs only after every add, k, i and j has been queued.
            NapHelpers.detachFragment(tabNavigator);
            return U5.h_2.a;
        }
        // With no fragment manager the sync throws before any fragment is touched.
        h6.g_2.g("fragmentManager");
        throw null;
    }
}
