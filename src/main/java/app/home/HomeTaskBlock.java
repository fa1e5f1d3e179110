package app.home;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.H_2;
import androidx.fragment.app.a_2;
import androidx.fragment.app.p_2;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.j_2;

import app.drawable2.DrawableStateHolder;
import app.episodes.AppGroup;
import app.episodes.ItemList;
import app.helpers.AppHelpers;
import app.helpers2.NapHelpers;
import app.home2.FeedFragment;
import app.home2.FeedFragment2;
import app.home2.HomeFragment;
import app.home2.ItemListFragment;
import app.home2.ItemListFragment2;
import app.home2.SbnaListFragment;
import app.home2.SearchFragment;
import app.items.ItemKey;
import app.notify.util.NotificationUtils;
import app.tabs.TabChange;
import app.tabs.UpdateBatch;
import app.ui2.ApplicationsSearchFragment;
import app.ui2.ExtendedSearchFragment;
import app.ui2.FeedEditorDialogFragment;
import app.ui2.FeedSearchFragment;
import app.ui2.FilterSearchFragment;

import io.leao.nap.fragment.regular.HomeNavigationFragment;
import io.leao.nap.fragment.regular.NapSchedulerListFragment;
import io.leao.nap.fragment.regular.NavigationFeedListFragment;
import io.leao.nap.fragment.regular.PreferenceSettingsFragment;

import java.util.ArrayList;
import java.util.Map;

import state.IdSetState;
import state.ValuePair;

/**
 * The caseId picks the work. target and argument change type per case and are cast without checks,
 * so a wrong pairing throws ClassCastException.
 */
public final class HomeTaskBlock extends h6.h_2 implements g6.a_2 {
    public final int caseId;
    public final Object target;
    public final Object argument;

    public HomeTaskBlock(Object target, int caseId, Object argument) {
        super(0);
        this.caseId = caseId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object b() {
        e0_2 owner;
        j_2 factoryOwner;
        b0_2 factory;
        switch (caseId) {
            case 0:
                // A null helper, or a batch with null tabChanges, returns without committing
                // anything.
                UpdateBatch batch = ((DrawableStateHolder) target).helper;
                if (batch != null) {
                    ArrayList changes = (ArrayList) batch.tabChanges;
                    if (changes == null) {
                        return U5.h_2.a;
                    }
                    // Changes run in list order, and each takes only the first of its add, remove
                    // or toggle flags that is set. A change with none set is skipped.
                    for (TabChange change : (ArrayList<TabChange>) changes) {
                        HomeTabNavigator navigator = ((HomeController) argument).homeTabNavigator;
                        if (change.add) {
                            // Added tabs use change.visible and an animated transaction, unlike
                            // the full sync, which adds without animation.
                            navigator.addTabFragment(change.tab, change.visible, true);
                            // Called after every single add, not once after the loop.
                            NapHelpers.detachFragment(navigator);
                        } else if (change.remove) {
                            navigator.getClass();
                            h6.g_2.e(change.tab, "tab");
                            H_2 manager = navigator.fragmentManager;
                            if (manager == null) {
                                h6.g_2.g("fragmentManager");
                                throw null;
                            }
                            // A tab with no fragment under its tag is ignored for both remove and
                            // toggle.
                            p_2 fragment = manager.B(navigator.tabTag(change.tab));
                            if (fragment != null) {
                                navigator.beginTransaction(true).j(fragment);
                            }
                        } else if (change.toggle) {
                            navigator.getClass();
                            h6.g_2.e(change.tab, "tab");
                            H_2 fragmentManager = navigator.fragmentManager;
                            if (fragmentManager == null) {
                                h6.g_2.g("fragmentManager");
                                throw null;
                            }
                            p_2 fragment = fragmentManager.B(navigator.tabTag(change.tab));
                            if (fragment != null) {
                                a_2 transaction = navigator.beginTransaction(true);
                                if (change.visible) {
                                    transaction.k(fragment);
                                } else {
                                    transaction.i(fragment);
                                }
                            }
                        }
                    }
                    // Reached even for an empty change list, so any pending transaction is still
                    // committed.
                    HomeTabNavigator tabNavigator = ((HomeController) argument).homeTabNavigator;
                    tabNavigator.getClass();
                    // Commit the pending transaction, if any.
                    a_2 pending = tabNavigator.getFragment();
                    // Cleared before e(false) is called, so getFragment already returns null while
                    // the commit runs.
                    tabNavigator.setFragment(null);
                    if (pending != null) {
                        pending.e(false);
                    }
                    return U5.h_2.a;
                }
                return U5.h_2.a;
            case 1:
                // target is the edited item list or null, and argument is the adapter.
                HomePagerAdapter adapter = (HomePagerAdapter) argument;
                ItemList item = (ItemList) target;
                IdSetState state;
                ItemKey key;
                // A null item maps to id -1 with an empty value pair and state, so all null items
                // share one entry in the map below.
                if (item == null) {
                    key = new ItemKey(-1L, new ValuePair(), null);
                    state = new IdSetState();
                } else {
                    key = new ItemKey(item.getItemId(), new ValuePair(item.getVersion(), item.getTitle()), NotificationUtils.getTitleText(item, adapter.activity));
                    AppGroup folder;
                    // Without a folder the count is 1 and the id set is null.
                    state = new IdSetState((folder = item.getFolder()) != null ? folder.getAppCount() : 1, (folder = item.getFolder()) != null ? NotificationUtils.getIdSet(folder) : null);
                }
                Map drawables = (Map) adapter.homeRepository.lazyMap.getValue();
                Object flow = drawables.get(key.id);
                // The entry for key.id is created on first use and kept in the map, so later calls
                // with the same id call f on the same object.
                if (flow == null) {
                    flow = s6.w_2.a(r6.a_2.DROP_OLDEST);
                    drawables.put(key.id, flow);
                }
                ((s6.q_2) flow).f(state);
                FeedEditorDialogFragment editor = new FeedEditorDialogFragment();
                // The key is stored in the new fragment before it is returned.
                AppHelpers.putSavedParcelable(editor, key);
                return editor;
            case 2:
                // target must be a Context and argument the message text.
                Toast.makeText((Context) target, (String) argument, Toast.LENGTH_LONG).show();
                return U5.h_2.a;
            case 3:
                // The String[] is wrapped as a single element, so getString receives one format
                // argument holding the whole array, not one per string. For {"a", "b"}, formatArgs
                // has length 1.
                Object[] formatArgs = {(String[]) argument};
                Context context = (Context) target;
                Toast.makeText(context, context.getString(2131886796, formatArgs), Toast.LENGTH_SHORT).show();
                return U5.h_2.a;
            case 4:
                // Cases 4 to 18 and default share one rule. argument is read with getValue, and if
                // the result is a j_2 whose H0 is not null, that value is returned. Otherwise
                // target's own H0 is returned. Only the cast type of target differs per case.
                owner = (e0_2) ((U5.b) this.argument).getValue();
                factoryOwner = owner instanceof j_2 ? (j_2) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.H0();
                    if (factory != null) {
                        return factory;
                    }

                    // target is cast only when the fallback is reached, so a mistyped target does
                    // not fail while the owner supplies a value.
                    factory = ((FeedEditorDialogFragment) this.target).H0();
                } else {

                    factory = ((FeedEditorDialogFragment) this.target).H0();
                }
                return factory;
            case 5:
                owner = (e0_2) ((U5.b) this.argument).getValue();
                factoryOwner = owner instanceof j_2 ? (j_2) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.H0();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((ApplicationsSearchFragment) this.target).H0();
                } else {

                    factory = ((ApplicationsSearchFragment) this.target).H0();
                }
                return factory;
            case 6:
                owner = (e0_2) ((U5.b) this.argument).getValue();
                factoryOwner = owner instanceof j_2 ? (j_2) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.H0();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((FeedSearchFragment) this.target).H0();
                } else {

                    factory = ((FeedSearchFragment) this.target).H0();
                }
                return factory;
            case 7:
                owner = (e0_2) ((U5.b) this.argument).getValue();
                factoryOwner = owner instanceof j_2 ? (j_2) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.H0();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((FilterSearchFragment) this.target).H0();
                } else {

                    factory = ((FilterSearchFragment) this.target).H0();
                }
                return factory;
            case 8:
                owner = (e0_2) ((U5.b) this.argument).getValue();
                factoryOwner = owner instanceof j_2 ? (j_2) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.H0();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((ExtendedSearchFragment) this.target).H0();
                } else {
                    factory = ((ExtendedSearchFragment) this.target).H0();
                }
                return factory;
            case 9:
                owner = (e0_2) ((U5.b) this.argument).getValue();
                factoryOwner = owner instanceof j_2 ? (j_2) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.H0();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((HomeFragment) this.target).H0();
                } else {

                    factory = ((HomeFragment) this.target).H0();
                }
                return factory;
            case 10:
                owner = (e0_2) ((U5.b) this.argument).getValue();
                factoryOwner = owner instanceof j_2 ? (j_2) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.H0();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((HomeNavigationFragment) this.target).H0();
                } else {

                    factory = ((HomeNavigationFragment) this.target).H0();
                }
                return factory;
            case 11:
                owner = (e0_2) ((U5.b) this.argument).getValue();
                factoryOwner = owner instanceof j_2 ? (j_2) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.H0();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((ItemListFragment) this.target).H0();
                } else {

                    factory = ((ItemListFragment) this.target).H0();
                }
                return factory;
            case 12:
                owner = (e0_2) ((U5.b) this.argument).getValue();
                factoryOwner = owner instanceof j_2 ? (j_2) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.H0();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((FeedFragment) this.target).H0();
                } else {

                    factory = ((FeedFragment) this.target).H0();
                }
                return factory;
            case 13:
                owner = (e0_2) ((U5.b) this.argument).getValue();
                factoryOwner = owner instanceof j_2 ? (j_2) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.H0();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((ItemListFragment2) this.target).H0();
                } else {

                    factory = ((ItemListFragment2) this.target).H0();
                }
                return factory;
            case 14:
                owner = (e0_2) ((U5.b) this.argument).getValue();
                factoryOwner = owner instanceof j_2 ? (j_2) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.H0();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((NapSchedulerListFragment) this.target).H0();
                } else {

                    factory = ((NapSchedulerListFragment) this.target).H0();
                }
                return factory;
            case 15:
                owner = (e0_2) ((U5.b) this.argument).getValue();
                factoryOwner = owner instanceof j_2 ? (j_2) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.H0();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((NavigationFeedListFragment) this.target).H0();
                } else {

                    factory = ((NavigationFeedListFragment) this.target).H0();
                }
                return factory;
            case 16:
                owner = (e0_2) ((U5.b) this.argument).getValue();
                factoryOwner = owner instanceof j_2 ? (j_2) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.H0();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((PreferenceSettingsFragment) this.target).H0();
                } else {

                    factory = ((PreferenceSettingsFragment) this.target).H0();
                }
                return factory;
            case 17:
                owner = (e0_2) ((U5.b) this.argument).getValue();
                factoryOwner = owner instanceof j_2 ? (j_2) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.H0();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((FeedFragment2) this.target).H0();
                } else {

                    factory = ((FeedFragment2) this.target).H0();
                }
                return factory;
            case 18:
                owner = (e0_2) ((U5.b) this.argument).getValue();
                factoryOwner = owner instanceof j_2 ? (j_2) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.H0();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((SearchFragment) this.target).H0();
                } else {
                    factory = ((SearchFragment) this.target).H0();
                }
                return factory;
            // Any caseId not listed above, including negative ones, lands here and casts target to
            // SbnaListFragment.
            default:
                owner = (e0_2) ((U5.b) this.argument).getValue();
                factoryOwner = owner instanceof j_2 ? (j_2) owner : null;
                if (factoryOwner != null) {
                    factory = factoryOwner.H0();
                    if (factory != null) {
                        return factory;
                    }

                    factory = ((SbnaListFragment) this.target).H0();
                } else {

                    factory = ((SbnaListFragment) this.target).H0();
                }
                return factory;
        }
    }
}
