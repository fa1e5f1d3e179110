/*
 * Refreshes the item header's app name, app icon and accent color from an Episode each time the
 * observed ObjectState emits. Each emission goes through invoke. invoke builds a fresh copy via
 * create with the state stored in L$0, then runs invokeSuspend at once with no suspension point,
 * so the whole update happens synchronously on the collecting coroutine. ItemListFragment starts
 * it in onViewCreated, and it works only through that fragment's item layout.
 */
package app.home2;

import android.content.Context;

import app.episodes.Episode;
import app.helpers.AppHelpers;
import app.helpers2.NapHelpers;
import app.notify.util.NotificationIcons;
import app.notify.util.NotificationUtils;
import app.store.ObjectState;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class AppIconUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The ObjectState this copy handles; set only by create, so it stays null on the template
     * instance.
     */
    public Object L$0;
    public final ItemListFragment fragment;

    public AppIconUpdater(ItemListFragment itemListFragment, Continuation continuation) {
        super(2, continuation);
        this.fragment = itemListFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AppIconUpdater appIconUpdater = new AppIconUpdater(this.fragment, continuation);
        appIconUpdater.L$0 = obj;
        return appIconUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts throw ClassCastException if the flow emits anything other than an ObjectState.
        AppIconUpdater appIconUpdater = (AppIconUpdater) create((ObjectState) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        appIconUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        NapHelpers.throwIfFailed(obj);
        ItemListFragment itemListFragment = this.fragment;
        Episode episode = (Episode) ((ObjectState) this.L$0).realmObject;
        // Skips the whole update when the fragment has no view or the state holds no episode,
        // because the item layout only exists while the view does.
        if (itemListFragment.getView() != null && episode != null) {
            Context context = itemListFragment.getContext();
            if (context != null) {
                itemListFragment.getItemLayout().setApp(NotificationUtils.getNameOrDefault(episode, context));
                NotificationIcons.loadIcon(episode, context, itemListFragment.getItemLayout().getAppImageView(), 24);
                int accentColor;
                if (episode != null) {
                    accentColor = NotificationUtils.getAccentColor(episode, context);
                } else {
                    accentColor = AppHelpers.getThemeColor(context);
                }
                Integer currentAccentColor = itemListFragment.getItemLayout().getAccentColor();
                // Writes the color only when it differs from what the layout holds, including when
                // the layout holds null; an equal color leaves the layout untouched.
                if (currentAccentColor == null || currentAccentColor.intValue() != accentColor) {
                    itemListFragment.getItemLayout().setAccentColor(accentColor);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
