/*
 * Side sheet that shows one snooze item: a header with a title, a count line and an icon, plus
 * eight action rows, all tinted with an accent color. The item lives in itemDelegate; onRealmBound
 * loads it by the "8___key" argument and onRealmUnbound clears it. createView builds the binding,
 * and onViewCreated wires each action row. When the item is valid, onViewCreated also refreshes
 * the header, icon, action visibility and accent color from the item and the
 * itemNapplicationDelegate value. The other overrides hand realm lookups, labels and dialogs to
 * ShortcutHelper, SideSheetHelper, NapHelpers and NotificationUtils.
 */
package app.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import app.helpers.AppHelpers;
import app.remote.RequestSender;
import app.nap.session.RealmManager;
import app.tasks.DelayedAction;
import app.picker.ActionClickListener;
import app.view.FragmentViewFactory;
import app.datetime.DateTextFormatter;
import app.helpers2.NapHelpers;
import ui.sidesheet.SideSheetHelper;
import app.ui.settings.ViewLifecycleCallbacks;
import app.helpers2.SnoozeLookup;
import app.episodes.Episode;
import app.episodes.ItemList;
import app.episodes.Notification2;
import app.episodes.Podcast;
import app.episodes.SnoozeState;
import app.notify.util.NotificationIcons;
import app.notify.util.NotificationUtils;
import app.resources.StringResources;
import app.items.ItemListScreen;
import app.shortcuts.ShortcutHelper;
import app.compat.ImageLoadingKt;
import app.view3.LabelFormatter;
import app.view3.ViewHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import io.leao.nap.view.IconDoubleLineAccentColorLayout;
import io.leao.nap.view.IconTitleAccentColorLayout;

import java.util.Collection;
import java.util.List;

import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import io.realm.Realm;
import io.realm.RealmResults;

public final class ItemDetailSheet extends HiltListFragment implements FragmentViewFactory, ViewLifecycleCallbacks, LabelFormatter, ItemListScreen, SnoozeLookup {
    /**
     * Kotlin property references for item and itemNapplication; setItem passes entry 0 to the
     * delegate.
     */
    public static final KProperty[] PROPERTIES;
    public static final Companion Companion;
    /**
     * The fully qualified class name.
     */
    public static final String TAG;
    public DateTextFormatter dateTextFormatter;
    public RealmManager realmHandler;
    public RequestSender realmRemoteActionHandler;
    /**
     * Filled by createView; getBinding throws until then.
     */
    public ItemDetailBinding binding;
    /**
     * Holds the shown item, built with ItemSelectionHandler kind 0. setItem writes it, and
     * withCurrentItem and onViewCreated read its value directly.
     */
    public final DelayedAction itemDelegate = new DelayedAction(new ItemSelectionHandler(this, 0), 3);
    /**
     * Holds the value used as the Episode in onViewCreated; the constructor builds it with
     * ItemSelectionHandler kind 1.
     */
    public final DelayedAction itemNapplicationDelegate;
    /**
     * Kind 9 listener that onSheetStateChanged puts on the header and takes off again.
     */
    public final ActionClickListener headerClickListener;

    static {
        PROPERTIES = new KProperty[]{new kotlin.jvm.internal.PropertyReference1Impl(ItemDetailSheet.class, "item", "getItem()Lio/leao/nap/realm/Item;", 0),
                new kotlin.jvm.internal.PropertyReference1Impl(ItemDetailSheet.class, "itemNapplication", "getItemNapplication()Lio/leao/nap/realm/Napplication;", 0)};
        Companion = new Companion();
        TAG = ItemDetailSheet.class.getName();
    }

    public ItemDetailSheet() {
        this.itemNapplicationDelegate = new DelayedAction(new ItemSelectionHandler(this, 1), 3);
        this.headerClickListener = new ActionClickListener(9, this);
    }

    @Override
    public final void onSheetStateChanged(View bottomSheet, int newState) {
        // In state 3 the header loses its listener and stops being clickable. In any other state
        // it gets headerClickListener back and becomes clickable again.
        if (newState == 3) {
            getHeader().setOnClickListener(null);
            getHeader().setClickable(false);
        } else {
            getHeader().setOnClickListener(headerClickListener);
            getHeader().setClickable(true);
        }
    }

    @Override
    public final SnoozeState loadObject(Realm realm, long id) {
        return ShortcutHelper.findFirstById(realm, id);
    }

    @Override
    public final void onRealmUnbound() {
        // The channel cache is cleared first, then the item is dropped.
        ShortcutHelper.clearChannelCache(this);
        setItem(null);
    }

    @Override
    public final String getLabel(Podcast podcast) {
        return SideSheetHelper.getDisplayText(podcast);
    }

    public final ItemDetailBinding getBinding() {
        ItemDetailBinding itemDetailBinding = this.binding;
        if (itemDetailBinding != null) {
            return itemDetailBinding;
        }
        throw new UninitializedPropertyAccessException("lateinit property binding has not been initialized");
    }

    public final IconDoubleLineAccentColorLayout getHeader() {
        // Reading the header goes through getBinding, so it throws before createView has run.
        IconDoubleLineAccentColorLayout header = (IconDoubleLineAccentColorLayout) getBinding().header;
        return header;
    }

    public final void withCurrentItem(Function1 change) {
        // Nothing happens when no item is set. Otherwise change is wrapped in an ItemToggleHandler
        // and handed to AppHelpers.executeWhenReady together with the item.
        SnoozeState item = (SnoozeState) this.itemDelegate.value;
        if (item != null) {
            AppHelpers.executeWhenReady(item, new ItemToggleHandler(change, this));
        }
    }

    public final void setItem(SnoozeState snoozeState) {
        this.itemDelegate.setValue(PROPERTIES[0], snoozeState);
    }

    /**
     * Needs both a view and a context, else it returns. The color is the episode's accent color,
     * or the default when episode is null. It goes to the header, the header's title text and
     * seven action rows; action3 is left untinted.
     */
    public final void applyAccentColor(Episode episode) {
        if (getView() == null) {
            return;
        }
        int accentColor;
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (episode != null) {
            accentColor = NotificationUtils.getAccentColor(episode, context);
        } else {
            accentColor = AppHelpers.getDefaultAccentColor(context);
        }
        IconDoubleLineAccentColorLayout header = getHeader();
        header.setAccentColor(accentColor);
        header.getTitleTextView().setTextColor(accentColor);
        ((IconTitleAccentColorLayout) getBinding().action5).setAccentColor(accentColor);
        ((IconTitleAccentColorLayout) getBinding().action1).setAccentColor(accentColor);
        ((IconTitleAccentColorLayout) getBinding().action2).setAccentColor(accentColor);
        ((IconTitleAccentColorLayout) getBinding().action7).setAccentColor(accentColor);
        ((IconTitleAccentColorLayout) getBinding().action8).setAccentColor(accentColor);
        ((IconTitleAccentColorLayout) getBinding().action6).setAccentColor(accentColor);
        ((IconTitleAccentColorLayout) getBinding().action4).setAccentColor(accentColor);
    }

    public final void updateActions(SnoozeState item) {
        if (getView() == null) {
            return;
        }
        // Visibility 0 is VISIBLE and 8 is GONE, so each pair shows exactly one row. Status 2
        // shows action2 and hides action1, and any other status does the reverse.
        if (item.getStatus() == 2) {
            ((IconTitleAccentColorLayout) getBinding().action1).setVisibility(8);
            ((IconTitleAccentColorLayout) getBinding().action2).setVisibility(0);
        } else {
            ((IconTitleAccentColorLayout) getBinding().action1).setVisibility(0);
            ((IconTitleAccentColorLayout) getBinding().action2).setVisibility(8);
        }
        // A timestamp above 0 shows action8 in place of action7, while 0 or less shows action7;
        // for example, timestamp 0 leaves action7 visible. After this, action6 shows only when the
        // item is flagged.
        if (0L < item.getTimestamp()) {
            ((IconTitleAccentColorLayout) getBinding().action7).setVisibility(8);
            ((IconTitleAccentColorLayout) getBinding().action8).setVisibility(0);
        } else {
            ((IconTitleAccentColorLayout) getBinding().action7).setVisibility(0);
            ((IconTitleAccentColorLayout) getBinding().action8).setVisibility(8);
        }
        ((IconTitleAccentColorLayout) getBinding().action6).setVisibility(item.isFlagged() ? 0 : 8);
    }

    public final void updateHeader(SnoozeState item, Episode episode) {
        if (getView() == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        int i = 0;
        // Type 1 items get a fixed title and a count equal to their group's size, or 0 when there
        // is no group. Other items get the episode's name, or a default, and their snooze count.
        // Both cases use the same plural string.
        if (item.getType() == 1) {
            getHeader().getTitleTextView().setText(context.getString(2131886319));
            IconDoubleLineAccentColorLayout header = getHeader();
            ItemList itemList = item.getGroup();
            if (itemList != null) {
                i = itemList.getSize();
            }
            // The count is passed both as the quantity and as the format argument.
            header.getText1TextView().setText(StringResources.getQuantityString(context, 2131755008, i, Integer.valueOf(i)));
            return;
        }
        getHeader().getTitleTextView().setText(NotificationUtils.getNameOrDefault(episode, context));
        IconDoubleLineAccentColorLayout header2 = getHeader();
        int count = item.countSnoozes();
        header2.getText1TextView().setText(StringResources.getQuantityString(context, 2131755008, count, Integer.valueOf(count)));
    }

    public final void updateIcon(SnoozeState item, Episode episode) {
        if (getView() == null) {
            return;
        }
        Context context = getContext();
        if (context == null) {
            return;
        }
        // Items not of type 1 load their icon from the episode at size 36 and stop here.
        if (item.getType() != 1) {
            NotificationIcons.loadIcon(episode, context, getHeader().getIconImageView(), 36);
            return;
        }
        int accentColor;
        if (episode != null) {
            accentColor = NotificationUtils.getAccentColor(episode, context);
        } else {
            accentColor = AppHelpers.getDefaultAccentColor(context);
        }
        // The drawable is mutated before tinting so the tint stays on this copy and not on the
        // shared drawable state. A missing drawable passes null to the loader.
        Drawable background = context.getDrawable(2131230917);
        Drawable mutate;
        if (background != null && (mutate = background.mutate()) != null) {
            mutate.setTint(accentColor);
        } else {
            mutate = null;
        }
        // Glide is bound to the context, and loadIntoView puts the tinted drawable into the header
        // icon.
        RequestManager with = Glide.with(context);
        ImageLoadingKt.loadIntoView(with, getHeader().getIconImageView(), mutate);
    }

    @Override
    public final SnoozeState insertAll(Realm realm, Collection collection) {
        SnoozeState item = ShortcutHelper.findOrCreateItem(realm, (List) collection);
        return item;
    }

    @Override
    public final RealmManager getItemAdapter() {
        // Throws when realmHandler was never set.
        RealmManager realmManager = this.realmHandler;
        if (realmManager != null) {
            return realmManager;
        }
        throw new UninitializedPropertyAccessException("lateinit property realmHandler has not been initialized");
    }

    @Override
    public final String defaultName(Context context) {
        return SideSheetHelper.getCachedString(context);
    }

    @Override
    public final void updateItems(List list, Realm realm, boolean z) {
        ShortcutHelper.bindRealmList(this, list, realm, z);
    }

    @Override
    public final boolean matchesSbns(SnoozeState snoozeState, Collection collection) {
        return ShortcutHelper.isInList(snoozeState, (List) collection);
    }

    @Override
    public final SnoozeState loadList(Realm realm, long id) {
        return ShortcutHelper.findFirstByIdAsync(realm, id);
    }

    @Override
    public final void showFragment(Notification2 notification, androidx.fragment.app.FragmentManager manager, long id) {
        // Showing a fragment opens ShortcutHelper's timer dialog for the given notification and
        // id.
        ShortcutHelper.showTimerDialog(notification, manager, id);
    }

    /**
     * Title and subtitle both come from SideSheetHelper, using the same episode and podcast pair.
     */
    @Override
    public final String title(Episode episode, Podcast podcast) {
        return SideSheetHelper.resolveDistinct(episode, podcast);
    }

    @Override
    public final Notification2 getRow(Realm realm, long id) {
        return NapHelpers.findItemById(realm, id);
    }

    @Override
    public final RealmResults selectListForType(Notification2 notification) {
        return NotificationUtils.selectListForType(notification);
    }

    @Override
    public final String subtitle(Episode episode, Podcast podcast) {
        return SideSheetHelper.resolveMessage(episode, podcast);
    }

    @Override
    public final void onRealmBound(Realm realm) {
        // Any earlier item is replaced by the lookup result through setItem.
        Bundle arguments = getArguments();
        // -1 when no item id was passed in the arguments
        setItem(ShortcutHelper.findById(this, realm, arguments != null ? arguments.getLong("8___key", -1L) : -1L));
    }

    @Override
    public final View createView(LayoutInflater inflater, androidx.fragment.app.Fragment fragment) {
        View inflate = inflater.inflate(2131492968, (ViewGroup) null, false);
        // Tracks the id being looked up so a missing view can be reported by name
        int i = 2131296318;
        // Nine views are looked up in a fixed order. The first one missing breaks the chain, and i
        // then names it for the exception below.
        IconTitleAccentColorLayout iconTitleAccentColorLayout = (IconTitleAccentColorLayout) ViewHelper.findChildById(inflate, 2131296318);
        if (iconTitleAccentColorLayout != null) {
            i = 2131296319;
            IconTitleAccentColorLayout iconTitleAccentColorLayout2 = (IconTitleAccentColorLayout) ViewHelper.findChildById(inflate, 2131296319);
            if (iconTitleAccentColorLayout2 != null) {
                i = 2131296322;
                IconTitleAccentColorLayout iconTitleAccentColorLayout3 = (IconTitleAccentColorLayout) ViewHelper.findChildById(inflate, 2131296322);
                if (iconTitleAccentColorLayout3 != null) {
                    i = 2131296323;
                    IconTitleAccentColorLayout iconTitleAccentColorLayout4 = (IconTitleAccentColorLayout) ViewHelper.findChildById(inflate, 2131296323);
                    if (iconTitleAccentColorLayout4 != null) {
                        i = 2131296331;
                        IconTitleAccentColorLayout iconTitleAccentColorLayout5 = (IconTitleAccentColorLayout) ViewHelper.findChildById(inflate, 2131296331);
                        if (iconTitleAccentColorLayout5 != null) {
                            i = 2131296332;
                            IconTitleAccentColorLayout iconTitleAccentColorLayout6 = (IconTitleAccentColorLayout) ViewHelper.findChildById(inflate, 2131296332);
                            if (iconTitleAccentColorLayout6 != null) {
                                i = 2131296333;
                                IconTitleAccentColorLayout iconTitleAccentColorLayout7 = (IconTitleAccentColorLayout) ViewHelper.findChildById(inflate, 2131296333);
                                if (iconTitleAccentColorLayout7 != null) {
                                    i = 2131296334;
                                    IconTitleAccentColorLayout iconTitleAccentColorLayout8 = (IconTitleAccentColorLayout) ViewHelper.findChildById(inflate, 2131296334);
                                    if (iconTitleAccentColorLayout8 != null) {
                                        i = 2131296532;
                                        IconDoubleLineAccentColorLayout iconDoubleLineAccentColorLayout = (IconDoubleLineAccentColorLayout) ViewHelper.findChildById(inflate, 2131296532);
                                        if (iconDoubleLineAccentColorLayout != null) {
                                            // The root must be a NestedScrollView; it and the nine
                                            // views together form the binding.
                                            NestedScrollView nestedScrollView = (NestedScrollView) inflate;
                                            this.binding = new ItemDetailBinding(nestedScrollView, iconTitleAccentColorLayout, iconTitleAccentColorLayout2, iconTitleAccentColorLayout3, iconTitleAccentColorLayout4, iconTitleAccentColorLayout5, iconTitleAccentColorLayout6, iconTitleAccentColorLayout7, iconTitleAccentColorLayout8, iconDoubleLineAccentColorLayout);
                                            // The root is returned through getBinding, so the
                                            // returned view is the one just stored.
                                            NestedScrollView nestedScrollView2 = (NestedScrollView) getBinding().root;
                                            return nestedScrollView2;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached when a lookup returned null.
        String string = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        // The superclass call still runs but its result is dropped; the returned view comes from
        // createView.
        super.onCreateView(inflater, viewGroup, savedInstanceState);
        return createView(inflater, this);
    }

    /**
     * Each action row gets an ItemActionClickListener with its own index, 0 to 7, in the order
     * action5, action1, action2, action7, action8, action6, action4, action3.
     */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ((IconTitleAccentColorLayout) getBinding().action5).setOnClickListener(new ItemActionClickListener(this, 0));
        ((IconTitleAccentColorLayout) getBinding().action1).setOnClickListener(new ItemActionClickListener(this, 1));
        ((IconTitleAccentColorLayout) getBinding().action2).setOnClickListener(new ItemActionClickListener(this, 2));
        ((IconTitleAccentColorLayout) getBinding().action7).setOnClickListener(new ItemActionClickListener(this, 3));
        ((IconTitleAccentColorLayout) getBinding().action8).setOnClickListener(new ItemActionClickListener(this, 4));
        ((IconTitleAccentColorLayout) getBinding().action6).setOnClickListener(new ItemActionClickListener(this, 5));
        ((IconTitleAccentColorLayout) getBinding().action4).setOnClickListener(new ItemActionClickListener(this, 6));
        ((IconTitleAccentColorLayout) getBinding().action3).setOnClickListener(new ItemActionClickListener(this, 7));
        SnoozeState item = (SnoozeState) this.itemDelegate.value;
        // The views are refreshed only for a non-null item for which item.b() and
        // RealmObject.y(item) both return true.
        if (item != null && item.b() && io.realm.RealmObject.y(item)) {
            // The second delegate's value is read as the episode and may be null; applyAccentColor
            // falls back to the default color in that case.
            Episode episode = (Episode) this.itemNapplicationDelegate.value;
            updateHeader(item, episode);
            updateIcon(item, episode);
            updateActions(item);
            applyAccentColor(episode);
        }
    }

    /** The -1-checked lookup of ShortcutHelper.findById: the item loader under its other name. */
    @Override
    public final SnoozeState findById(Realm realm, long id) {
        return loadObject(realm, id);
    }

    /** The Kotlin companion object (ShortcutHelper reads it before building a sheet). */
    public static final class Companion {
    }
}
