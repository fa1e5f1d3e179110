/*
 * One Function2 class stands for several two-argument actions on a HomeController receiver, picked
 * by switchId. Arguments arrive untyped and are cast per case: either two Numbers read as longs,
 * or an ItemList or SnoozeState with a Number. Cases 0 and 5 select a tab directly. Case 1 and the
 * default show search and run a realm lookup once the realm is ready. Cases 2, 3 and 4 show search
 * and queue a realm update for the given list or snooze state. Every case returns Unit.
 */
package app.menu;

import app.episodes.ItemList;
import app.episodes.SnoozeState;
import app.feed.RealmUpdateContinuation;
import app.feed.TabManager;
import app.feed.RealmLookupLambda;
import app.home.HomeController;
import app.shortcuts.ShortcutHelper;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchFunction extends FunctionReferenceImpl implements Function2 {
    /**
     * Selects the branch of invoke; its value decides how both arguments are cast.
     */
    public final int switchId;

    public SwitchFunction(int arity, Object receiver, Class owner, String name, String signature, int flags, int switchId) {
        super(arity, receiver, owner, name, signature, flags);
        this.switchId = switchId;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.switchId) {
            case 0: {
                // Both arguments must be Numbers: anything else throws ClassCastException, and
                // null throws NullPointerException on longValue, since cases 0, 1, 5 and the
                // default do not null-check.
                long l2 = ((Number) object).longValue();
                long l = ((Number) object2).longValue();
                ((HomeController) this.receiver).selectTab(l2, l);
                return Unit.INSTANCE;
            }
            case 1: {
                long l2 = ((Number) object).longValue();
                long l = ((Number) object2).longValue();
                HomeController homeController = (HomeController) this.receiver;
                homeController.homeNavigator.showSearch();
                TabManager tabManager = homeController.tabManager;
                // The lookup is handed to runWhenRealmReady rather than run inline, with the two
                // longs in argument order and a fixed 1.
                ShortcutHelper.runWhenRealmReady(tabManager, new RealmLookupLambda(tabManager, l2, l, 1));
                return Unit.INSTANCE;
            }
            case 2: {
                ItemList itemList = (ItemList) object;
                long l2 = ((Number) object2).longValue();
                // This check runs after the cast and unboxing above, so a null second argument
                // fails first, on longValue.
                Intrinsics.checkNotNullParameter(itemList, "p0");
                HomeController homeController = (HomeController) this.receiver;
                homeController.homeNavigator.showSearch();
                TabManager tabManager = homeController.tabManager;
                // The list is passed both as the first argument of execute and inside the
                // continuation, together with the long.
                tabManager.execute(itemList, new RealmUpdateContinuation(tabManager, itemList, l2, null));
                return Unit.INSTANCE;
            }
            case 3: {
                SnoozeState snoozeState = (SnoozeState) object;
                long l2 = ((Number) object2).longValue();
                Intrinsics.checkNotNullParameter(snoozeState, "p0");
                HomeController homeController = (HomeController) this.receiver;
                homeController.homeNavigator.showSearch();
                TabManager tabManager = homeController.tabManager;
                // The snooze variant puts the state before the tab manager in the continuation
                // constructor, unlike the list variant.
                tabManager.execute(snoozeState, new RealmUpdateContinuation(snoozeState, tabManager, l2, null));
                return Unit.INSTANCE;
            }
            case 4: {
                ItemList itemList = (ItemList) object;
                long l2 = ((Number) object2).longValue();
                Intrinsics.checkNotNullParameter(itemList, "p0");
                HomeController homeController = (HomeController) this.receiver;
                homeController.homeNavigator.showSearch();
                TabManager tabManager = homeController.tabManager;
                // Case 4 does the same work as case 2.
                tabManager.execute(itemList, new RealmUpdateContinuation(tabManager, itemList, l2, null));
                return Unit.INSTANCE;
            }
            case 5: {
                long l2 = ((Number) object).longValue();
                long l = ((Number) object2).longValue();
                ((HomeController) this.receiver).selectTab(l2, l);
                return Unit.INSTANCE;
            }
            default: {
                long l2 = ((Number) object).longValue();
                long l = ((Number) object2).longValue();
                HomeController homeController = (HomeController) this.receiver;
                homeController.homeNavigator.showSearch();
                TabManager tabManager = homeController.tabManager;
                ShortcutHelper.runWhenRealmReady(tabManager, new RealmLookupLambda(tabManager, l2, l, 1));
                return Unit.INSTANCE;
            }
        }
    }
}
