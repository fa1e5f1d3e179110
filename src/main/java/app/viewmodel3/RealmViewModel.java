/*
 * View model restored from saved state that runs Realm queries. The constructor loads SessionState
 * from the handle and seeds durationFlow, idsFlow and napStateFlow with its duration, ids and
 * state. Once a realm is bound, onRealmBound starts three collectors that publish into
 * updateChannel or realmChannel. setDuration records the previous duration and emits the new one,
 * which IndexedSendCoroutine turns into fresh results.
 */
package app.viewmodel3;

import android.os.Parcelable;
import android.util.SparseArray;

import app.viewmodel3.n_2;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.component.ComponentHelper;


import app.nap.session.RealmHolder;
import app.nap.session.RealmHolderRegistry;

import app.savedstate.SessionState;

import app.holder.HolderState;

import app.shortcuts.ShortcutHelper;

import app.store.RealmListenerBase;

import kotlin.jvm.internal.Intrinsics;

import io.realm.Realm;

import java.util.HashSet;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CompletableJob;

import kotlinx.coroutines.channels.BufferOverflow;

import s6.g_2;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

import kotlinx.coroutines.flow.internal.NullSurrogateKt;

import kotlinx.coroutines.CoroutineScope;

public abstract class RealmViewModel extends ViewModel implements RealmHolder {
    public final HolderState stateHolder = new HolderState();
    public final RealmHolderRegistry realmHolderManager;
    /** The registry the subclasses register with (realmHolderManager under their name). */
    public final RealmHolderRegistry registry;
    public final CoroutineScope scope;
    public final SessionState savedState;
    public final MutableSharedFlow durationFlow;
    public final MutableSharedFlow idsFlow;
    public final RealmListenerBase realmChannel;
    public final n_2 viewCache;
    public final MutableStateFlow napStateFlow;
    public final RealmListenerBase updateChannel;

    public RealmViewModel(RealmHolderRegistry realmHolderManager, SavedStateHandle savedStateHandle) {
        Intrinsics.checkNotNullParameter(realmHolderManager, "realmHolderManager");
        Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");

        this.realmHolderManager = realmHolderManager;
        this.registry = realmHolderManager;
        CoroutineScope vmScope = androidx.lifecycle.ViewModelKt.getViewModelScope(this);
        // the holder's job is created on first use
        HolderState holder = this.getState();
        // The job is stored on the holder and created only when absent, so later reads of
        // holder.job return this same instance.
        CompletableJob job = (CompletableJob) holder.job;
        if (job == null) {
            job = kotlinx.coroutines.JobKt.Job(null);
            holder.job = job;
        }
        // Adding a Job replaces viewModelScope's own Job in the context, so coroutines launched in
        // this scope are children of the holder's job.
        this.scope = kotlinx.coroutines.CoroutineScopeKt.plus(vmScope, job);
        // A missing entry throws IllegalStateException, and any Parcelable other than SessionState
        // fails the cast below.
        Parcelable state = (Parcelable) savedStateHandle.get("13___key");
        if (state == null) {
            throw new IllegalStateException("Saved state can't be null.");
        }
        this.savedState = (SessionState) state;   // load the saved state

        // With replay 1 and DROP_OLDEST, tryEmit always succeeds and only the latest duration is
        // kept, so a collector started in onRealmBound still receives it.
        this.durationFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
        this.durationFlow.tryEmit(this.savedState.duration);   // and init flows based on it
        this.idsFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
        this.idsFlow.tryEmit(this.savedState.ids);
        this.realmChannel = new RealmListenerBase(1);

        n_2 cache = new n_2();
        // The view map starts empty; NapStateCoroutine removes entries from it, and onRealmUnbound
        // clears it.
        cache.d = new SparseArray<>();
        this.viewCache = cache;

        final Object initialState = this.savedState.state;
        // Falls back to NullSurrogateKt.NULL when no nap state was saved.
        this.napStateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(initialState != null ? initialState :
                NullSurrogateKt.NULL);

        this.updateChannel = new RealmListenerBase(1);
    }

    @Override
    public final HolderState getState() {
        return this.stateHolder;
    }

    @Override
    public final void onRealmBound(Realm realm) {
        Intrinsics.checkNotNullParameter(realm, "realm");

        // re-query the items when the duration changes
        ComponentHelper idUpdates = new ComponentHelper(this.durationFlow, new IndexedSendCoroutine(this, realm, null));

        CoroutineScope scope = this.scope;
        kotlinx.coroutines.flow.FlowKt.launchIn(idUpdates, scope);
        // re-query the items when the state changes; the channel is cleared on error
        kotlinx.coroutines.flow.FlowKt.launchIn(new g_2(new ComponentHelper(this.napStateFlow, new NapStateCoroutine(this, realm, null)), new ErrorHandlerCoroutine(this, null, 0)), scope);
        // query the selected ids when they change; the channel is cleared on error
        kotlinx.coroutines.flow.FlowKt.launchIn(new g_2(new ComponentHelper(this.idsFlow, new IdSetCoroutine(this, realm, null)), new ErrorHandlerCoroutine(this, null, 1)), scope);
    }

    public abstract void applyIdFilter(HashSet selectedIds);

    @Override
    public final void onRealmUnbound() {
        ShortcutHelper.clearChannelCache(this);
        ((SparseArray) this.viewCache.d).clear();
    }

    @Override
    public final void onCleared() {
        this.realmHolderManager.unregister(this);
    }

    /** A choice clicked in the dialog's SelectionLinearLayout (ClickHandler case 8): its view id is the duration. */
    public final void selectItem(int viewId) {
        setDuration(viewId);
    }

    public final void setDuration(int newDuration) {
        // Repeating the current duration does nothing. Setting 10, then 20, then 20 leaves
        // previousDuration at 10 and duration at 20, with one emission for the change.
        if (this.savedState.duration == newDuration) return;
        this.savedState.previousDuration = this.savedState.duration;
        this.savedState.duration = newDuration;
        this.durationFlow.tryEmit(newDuration);
    }
}
