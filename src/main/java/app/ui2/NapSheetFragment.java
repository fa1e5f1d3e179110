/*
 * Shows one notification record in a bottom sheet with a header, an open action and a column of
 * action rows, tinted with an accent color from the record's Episode or from the theme.
 * onRealmBound loads the ExpiryState and the notification whose id arrived under "11___key" into
 * DelayedAction delegates, and onRealmUnbound clears those two. onCreateView builds the
 * NapSheetBinding through createView; onViewCreated then attaches click listeners and, when a
 * notification is held and passes its checks, fills header, action text, row visibility, icon and
 * color. onSheetStateChanged switches the header's click handling from the behavior's state.
 */
package app.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.datetime.DateTextFormatter;
import app.episodes.Episode;
import app.episodes.ExpiryState;
import app.episodes.Notification2;
import app.episodes.Podcast;
import app.episodes.SnoozeState;
import app.helpers.AppHelpers;
import app.helpers2.NapHelpers;
import app.items.ItemListContract;
import kotlin.reflect.KProperty;
import app.nap.session.RealmManager;
import app.notify.util.NotificationIcons;
import app.notify.util.NotificationUtils;
import app.picker.ActionClickListener;
import app.remote.RequestSender;
import app.resources.StringResources;
import app.shortcuts.ShortcutHelper;
import ui.sidesheet.SideSheetHelper;
import app.tasks.DelayedAction;
import app.ui.settings.ViewLifecycleCallbacks;
import app.view.FragmentViewFactory;
import app.view3.LabelFormatter;
import io.leao.nap.view.IconDoubleLineAccentColorLayout;
import io.leao.nap.view.IconTitleAccentColorLayout;
import io.realm.RealmQuery;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.RealmModel;

public final class NapSheetFragment extends HiltBasePreferenceFragment implements FragmentViewFactory, ViewLifecycleCallbacks, LabelFormatter, ItemListContract {
    public static final Companion Companion;
    public static final String TAG;
    /**
     * Property references passed to the delegates' setValue: index 0 pairs with stateNatification,
     * 1 with sbna and 2 with sbnaNapplication.
     */
    public static final KProperty[] PROPERTIES;
    public DateTextFormatter actionSheetConfig;
    /**
     * Returned by getItemAdapter; not assigned in this class.
     */
    public RealmManager realmHandler;
    public RequestSender realmRemoteActionHandler;
    /**
     * One shared listener, attached to and detached from the header by onSheetStateChanged.
     */
    public final ActionClickListener clickListener;
    /**
     * Assigned by createView; every view accessor and update method dereferences it, so they need
     * createView to have run first.
     */
    public NapSheetBinding binding;
    /**
     * Each delegate exposes its current value through the value field, which the methods below
     * read directly. onRealmBound fills stateNatification and sbna; sbnaNapplication is only read
     * in this class.
     */
    public final DelayedAction stateNatification;
    public final DelayedAction sbna;
    public final DelayedAction sbnaNapplication;

    static {
        PROPERTIES = new KProperty[]{new kotlin.jvm.internal.PropertyReference1Impl(NapSheetFragment.class, "stateNatification", "getStateNatification()Lio/leao/nap/realm/StateNatification;", 0), new kotlin.jvm.internal.PropertyReference1Impl(NapSheetFragment.class, "sbna", "getSbna()Lio/leao/nap/realm/StatusBarNatification;", 0), new kotlin.jvm.internal.PropertyReference1Impl(NapSheetFragment.class, "sbnaNapplication", "getSbnaNapplication()Lio/leao/nap/realm/Napplication;", 0)};
        Companion = new Companion();
        TAG = NapSheetFragment.class.getName();
    }

    public NapSheetFragment() {
        super();
        // Each delegate gets its own FeedStateObserver over this fragment, told apart by the index
        // 2, 0 or 1.
        stateNatification = new DelayedAction(new FeedStateObserver(this, 2), 3);
        sbna = new DelayedAction(new FeedStateObserver(this, 0), 3);
        sbnaNapplication = new DelayedAction(new FeedStateObserver(this, 1), 3);
        clickListener = new ActionClickListener(10, this);
    }

    @Override
    public final void onSheetStateChanged(View bottomSheet, int newState) {
        // A dialog of another type makes this cast throw ClassCastException; a missing dialog is
        // handled below.
        app.bottomsheet.BottomSheetDialog sheetDialog = (app.bottomsheet.BottomSheetDialog) getDialog();
        BottomSheetBehavior behavior;
        if (sheetDialog != null) {
            behavior = sheetDialog.behavior;
        } else {
            behavior = null;
        }
        // The state is read from the behavior, not from newState. With no dialog or no behavior
        // num stays null and the else branch runs, so the header is left unclickable.
        Integer num = null;
        if (behavior != null) {
            num = behavior.getState();
        }
        // The header expands the sheet while it is not fully expanded (state 3).
        if (num != null && num != 3) {
            getHeader().setOnClickListener(clickListener);
            getHeader().setClickable(true);
        } else {
            getHeader().setOnClickListener(null);
            getHeader().setClickable(false);
        }
    }

    @Override
    public final void onRealmUnbound() {
        ShortcutHelper.clearChannelCache(this);
        // Clears the same two delegates onRealmBound sets, each with its matching property
        // reference; sbnaNapplication keeps its value.
        KProperty property = PROPERTIES[0];
        DelayedAction delegate = stateNatification;
        delegate.setValue(property, null);
        sbna.setValue(PROPERTIES[1], null);
    }

    @Override
    public final String getLabel(Podcast item) {
        return SideSheetHelper.getDisplayText(item);
    }

    public final IconDoubleLineAccentColorLayout getActionOpen() {
        NapSheetBinding local = getBinding();
        return (IconDoubleLineAccentColorLayout) local.actionOpen;
    }

    public final NapSheetBinding getBinding() {
        return binding;
    }

    public final IconDoubleLineAccentColorLayout getHeader() {
        NapSheetBinding local = getBinding();
        return (IconDoubleLineAccentColorLayout) local.header;
    }

    public final Notification2 getSbna2() {
        // Null after onRealmUnbound, or when onRealmBound stored no notification.
        DelayedAction delegate = sbna;
        return (Notification2) delegate.value;
    }

    public final void observeSbna(kotlin.jvm.functions.Function1 action) {
        Notification2 notification = getSbna2();
        // With no notification held the action is dropped; otherwise it goes to
        // AppHelpers.executeWhenReady wrapped in an ItemToggleHandler together with this fragment.
        if (notification != null) {
            AppHelpers.executeWhenReady(notification, new ItemToggleHandler(action, this));
        }
    }

    public final void applyAccentColor(Episode napplication) {
        // Both guards turn a call made after the view or context is gone into a no-op.
        if (getView() == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        int color = 0;
        // A null Episode falls back to AppHelpers.getThemeColor, so onViewCreated still tints the
        // sheet when sbnaNapplication holds nothing.
        if (napplication != null) {
            color = NotificationUtils.getAccentColor(napplication, context);
        } else {
            color = AppHelpers.getThemeColor(context);
        }
        getHeader().setAccentColor(color);
        IconDoubleLineAccentColorLayout actionOpen = getActionOpen();
        actionOpen.setAccentColor(color);
        TextView primaryTextView = actionOpen.getText1TextView();
        primaryTextView.setTextColor(color);
        // Index 0 of getCompoundDrawables is the left drawable; a text view without one is skipped
        // rather than tinted.
        Drawable drawable = primaryTextView.getCompoundDrawables()[0];
        if (drawable != null) {
            drawable.setTint(color);
        }
        ((IconTitleAccentColorLayout) getBinding().enableAction).setAccentColor(color);
        ((IconTitleAccentColorLayout) getBinding().disableAction).setAccentColor(color);
        ((IconTitleAccentColorLayout) getBinding().setAction).setAccentColor(color);
        ((IconTitleAccentColorLayout) getBinding().clearAction).setAccentColor(color);
        ((IconTitleAccentColorLayout) getBinding().moreAction).setAccentColor(color);
        ((IconTitleAccentColorLayout) getBinding().optionAction).setAccentColor(color);
    }

    public final void updateVisibility(Notification2 sbna) {
        if (getView() == null) {
            return;
        }

        // Each pair shows exactly one row: an enabled notification shows disable and hides enable,
        // and a non-null getCustomValue shows clear and hides set. 8 is View.GONE and 0 is
        // View.VISIBLE. Only the view is checked, so callers must pass a non-null notification.
        if (sbna.isEnabled()) {
            ((IconTitleAccentColorLayout) getBinding().enableAction).setVisibility(8);
            ((IconTitleAccentColorLayout) getBinding().disableAction).setVisibility(0);
        } else {
            ((IconTitleAccentColorLayout) getBinding().enableAction).setVisibility(0);
            ((IconTitleAccentColorLayout) getBinding().disableAction).setVisibility(8);
        }

        if (sbna.getCustomValue() != null) {
            ((IconTitleAccentColorLayout) getBinding().setAction).setVisibility(8);
            ((IconTitleAccentColorLayout) getBinding().clearAction).setVisibility(0);
        } else {
            ((IconTitleAccentColorLayout) getBinding().setAction).setVisibility(0);
            ((IconTitleAccentColorLayout) getBinding().clearAction).setVisibility(8);
        }
    }

    public final void updateActionText(Notification2 sbna, ExpiryState naState) {
        if (getView() == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        Podcast schedule = sbna.getSchedule();
        long time = naState.getTime();
        // item becomes 1 only when a schedule exists and the state's time is strictly earlier than
        // the schedule's: state time 1000 with schedule time 2000 gives 1, so the first title is
        // set and text1 shown; equal times or no schedule give 0, the other title, and text1
        // hidden.
        int item = 0;
        if (schedule != null && time < schedule.getTime()) {
            item = 1;
        }
        if (item != 0) {
            getActionOpen().getTitleTextView().setText(context.getString(2131886578));
            getActionOpen().getText1TextView().setVisibility(0);
        } else {
            getActionOpen().getTitleTextView().setText(context.getString(2131886576));
            getActionOpen().getText1TextView().setVisibility(8);
        }
    }

    public final void updateHeader(Notification2 sbna, Episode episode) {
        if (getView() == null) {
            return;
        }
        // The schedule may be null; it is passed on as is, along with the header's title and first
        // text line.
        SideSheetHelper.bindTitleAndBody(this, getHeader().getTitleTextView(), getHeader().getText1TextView(), episode, sbna.getSchedule());
    }

    @Override
    public final String title(Episode item, Podcast schedule) {
        return SideSheetHelper.resolveDistinct(item, schedule);
    }

    @Override
    public final RealmManager getItemAdapter() {
        RealmManager local = realmHandler;
        return local;
    }

    @Override
    public final View createView(LayoutInflater inflater, androidx.fragment.app.Fragment fragment) {
        // id always names the child currently searched for, so a null lookup falls through to the
        // exception with that child's name; the root must be a NestedScrollView or the cast below
        // throws ClassCastException.
        View viewInflate = inflater.inflate(2131492974, null, false);
        int id = 2131296318;
        IconTitleAccentColorLayout layout = (IconTitleAccentColorLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, 2131296318);
        if (layout != null) {
            id = 2131296319;
            IconTitleAccentColorLayout layout1 = (IconTitleAccentColorLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, 2131296319);
            if (layout1 != null) {
                id = 2131296322;
                IconTitleAccentColorLayout layout2 = (IconTitleAccentColorLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, 2131296322);
                if (layout2 != null) {
                    id = 2131296323;
                    IconTitleAccentColorLayout layout3 = (IconTitleAccentColorLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, 2131296323);
                    if (layout3 != null) {
                        id = 2131296331;
                        IconDoubleLineAccentColorLayout layout4 = (IconDoubleLineAccentColorLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, 2131296331);
                        if (layout4 != null) {
                            id = 2131296332;
                            IconTitleAccentColorLayout layout5 = (IconTitleAccentColorLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, 2131296332);
                            if (layout5 != null) {
                                id = 2131296333;
                                IconTitleAccentColorLayout layout6 = (IconTitleAccentColorLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, 2131296333);
                                if (layout6 != null) {
                                    id = 2131296334;
                                    IconTitleAccentColorLayout layout7 = (IconTitleAccentColorLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, 2131296334);
                                    if (layout7 != null) {
                                        id = 2131296532;
                                        IconDoubleLineAccentColorLayout layout8 = (IconDoubleLineAccentColorLayout) androidx.viewbinding.ViewBindings.findChildViewById(viewInflate, 2131296532);
                                        if (layout8 != null) {
                                            NestedScrollView root = (NestedScrollView) viewInflate;
                                            binding = new NapSheetBinding(root, layout, layout1, layout2, layout3, layout4, layout5, layout6, layout7, layout8);
                                            NestedScrollView root2 = (NestedScrollView) getBinding().root;
                                            return root2;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = viewInflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final String defaultName(Context context) {
        return SideSheetHelper.getCachedString(context);
    }

    @Override
    public final SnoozeState insertAll(Realm realm, Collection items) {
        return StringResources.insertAll(realm, (List) items);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view returned by the base class is discarded; the sheet's content is the view
        // createView returns, which also assigns binding.
        super.onCreateView(inflater, container, savedInstanceState);
        return createView(inflater, this);
    }

    @Override
    public final void onRealmBound(Realm realm) {
        // The ExpiryState lookup must yield a record: requireNonNull throws NullPointerException
        // otherwise, before either delegate is touched.
        RealmModel first = realm.q(ExpiryState.class).l();
        Objects.requireNonNull(first);
        ExpiryState nextNa = (ExpiryState) first;
        KProperty property = PROPERTIES[0];
        DelayedAction stateDelegate = stateNatification;
        stateDelegate.setValue(property, nextNa);
        BaseBundle args = getArguments();
        // Missing arguments and a missing key both give -1, which skips the query and stores null
        // in sbna, replacing any notification held before; an id such as 42 is queried under the
        // field name "id".
        long itemId = args != null ? args.getLong("11___key", -1L) : -1L;
        Notification2 notification = null;
        if (itemId != -1L) {
            RealmQuery rk = realm.q(Notification2.class);
            rk.i("id", itemId);
            notification = (Notification2) rk.m();
        }
        KProperty property2 = PROPERTIES[1];
        DelayedAction sbnaDelegate = sbna;
        sbnaDelegate.setValue(property2, notification);
    }

    @Override
    public final void updateItems(List items, Realm adapter, boolean itemViewType) {
        AppHelpers.refreshRelatedRecords(this, items, adapter, itemViewType);
    }

    @Override
    public final boolean matchesSbns(SnoozeState items, Collection sbnas) {
        return NotificationUtils.matchesSbns(items, (List) sbnas);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Listeners go on before the null check, so the rows are wired even when no notification
        // is held; each ActionClickListener2 shares this fragment and differs only by its index.
        getActionOpen().setOnClickListener(new ActionClickListener2(this, 0));
        ((IconTitleAccentColorLayout) getBinding().enableAction).setOnClickListener(new ActionClickListener2(this, 1));
        ((IconTitleAccentColorLayout) getBinding().disableAction).setOnClickListener(new ActionClickListener2(this, 2));
        ((IconTitleAccentColorLayout) getBinding().setAction).setOnClickListener(new ActionClickListener2(this, 3));
        ((IconTitleAccentColorLayout) getBinding().clearAction).setOnClickListener(new ActionClickListener2(this, 4));
        ((IconTitleAccentColorLayout) getBinding().moreAction).setOnClickListener(new ActionClickListener2(this, 5));
        ((IconTitleAccentColorLayout) getBinding().optionAction).setOnClickListener(new ActionClickListener2(this, 6));
        ((IconTitleAccentColorLayout) getBinding().extraAction).setOnClickListener(new ActionClickListener2(this, 7));
        Notification2 sbna = getSbna2();
        if (sbna == null) {
            return;
        }
        // The rest runs only when the notification passes both b() and RealmObject.y; the state
        // gets the same two checks, which guard just the action text.
        if (sbna.b() && io.realm.RealmObject.y(sbna)) {
            DelayedAction stateDelegate = stateNatification;
            ExpiryState state = (ExpiryState) stateDelegate.value;
            if (state != null && state.b() && io.realm.RealmObject.y(state)) {
                updateActionText(sbna, state);
            }
            DelayedAction sbnaDelegate = sbnaNapplication;
            Episode episode = (Episode) sbnaDelegate.value;
            // Header, visibility, icon and color are applied even if sbnaNapplication is null;
            // loadIcon is skipped only when the view or context is gone.
            updateHeader(sbna, episode);
            updateVisibility(sbna);
            if (getView() != null) {
                Context context = getContext();
                if (context != null) {
                    NotificationIcons.loadIcon(episode, context, getHeader().getIconImageView(), 36);
                }
            }
            applyAccentColor(episode);
        }
    }

    @Override
    public final RealmResults selectListForType(Notification2 sbna) {
        return NotificationUtils.selectListForType(sbna);
    }

    /**
     * Row lookup and the timer dialog forward unchanged to NapHelpers and ShortcutHelper, as
     * CheckboxFragment's versions do.
     */
    @Override
    public final Notification2 getRow(Realm realm, long id) {
        return NapHelpers.findItemById(realm, id);
    }

    @Override
    public final String subtitle(Episode item, Podcast schedule) {
        return SideSheetHelper.resolveMessage(item, schedule);
    }

    @Override
    public final void showFragment(Notification2 notification, androidx.fragment.app.FragmentManager fragmentManager, long id) {
        ShortcutHelper.showTimerDialog(notification, fragmentManager, id);
    }

    /** The Kotlin companion object (ShortcutHelper and the click handlers read it). */
    public static final class Companion {
    }
}
