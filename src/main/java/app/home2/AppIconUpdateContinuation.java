/*
 * Handles each ObjectState emitted to SbnaListFragment. invoke uses create to build a fresh
 * instance that holds the emitted value, then runs invokeSuspend, which does all its work without
 * suspending and returns Unit. It first puts the episode's app name and a size-24 icon into the
 * fragment's item layout. It then rebuilds the fragment's accent palette from the SnoozeState
 * currently held by the settings view model's listener, and applies the resulting colour to the
 * item layout. The view and context are checked before each view step, so an emission that arrives
 * after the view is gone only touches the palette.
 */
package app.home2;

import android.content.Context;

import app.accent.AccentPalette;
import app.accent.LoadHandle;
import app.episodes.Episode;
import app.episodes.SnoozeState;
import app.helpers.AppHelpers;
import app.helpers2.NapHelpers;
import app.notify.util.NotificationIcons;
import app.notify.util.NotificationUtils;
import app.store.ObjectState;
import app.viewmodel5.SettingsRealmViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import io.realm.RealmObject;

public final class AppIconUpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Holds the value passed to create; invokeSuspend reads it back as the ObjectState to render.
     */
    public Object result;

    public final SbnaListFragment fragment;

    public AppIconUpdateContinuation(SbnaListFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        AppIconUpdateContinuation continuation = new AppIconUpdateContinuation(fragment, completion);
        continuation.result = value;
        return continuation;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        ObjectState state = (ObjectState) value;
        return ((AppIconUpdateContinuation) create(state, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        NapHelpers.throwIfFailed(result);
        ObjectState state = (ObjectState) this.result;
        Episode sbn = (Episode) state.realmObject;
        SbnaListFragment sbnaListFragment = fragment;
        // The episode is used only when a view exists and both b() and io.realm.RealmObject.y accept it.
        if (sbnaListFragment.getView() != null && sbn != null && sbn.b() && io.realm.RealmObject.y(sbn)) {
            Context context = sbnaListFragment.getContext();
            if (context != null) {
                sbnaListFragment.getItemLayout().setApp(NotificationUtils.getNameOrDefault(sbn, context));
                NotificationIcons.loadIcon(sbn, context, sbnaListFragment.getItemLayout().getAppImageView(), 24);
            }
        }

        AccentPalette accentPalette = sbnaListFragment.getAccentPalette();
        // The group is taken from the listener's current snapshot at this moment, not from the
        // emitted value.
        RealmObject current = (RealmObject) ((SettingsRealmViewModel) sbnaListFragment.viewModel.getValue()).listener.current;
        // Only a managed, still valid group is used for the accent colour
        SnoozeState group = (SnoozeState) (current == null || !current.b() || !io.realm.RealmObject.y(current) ? null : current);
        // The filter cache is dropped before updateFromItem runs. When that call returns true, the
        // palette owner's load handle, if there is one, is cancelled.
        accentPalette.filterCache = null;
        if (accentPalette.updateFromItem(group)) {
            LoadHandle handle = accentPalette.getOwner();
            if (handle != null) {
                handle.cancel();
            }
        }

        AccentPalette palette = sbnaListFragment.getAccentPalette();
        if (sbnaListFragment.getView() != null) {
            Context context = sbnaListFragment.getContext();
            if (context != null) {
                boolean night = AppHelpers.isNightModeContext(context);
                int color = palette.getColor(night);
                Integer currentTint = sbnaListFragment.getItemLayout().getAccentColor();
                // The tint is written only when none is set or it differs from the computed
                // colour. For example, a null tint with colour X gets X, while a tint already
                // equal to X is left alone and the layout is not touched again.
                if (currentTint == null || currentTint != color) {
                    sbnaListFragment.getItemLayout().setAccentColor(color);
                }
            }
        }

        return Unit.INSTANCE;
    }
}
