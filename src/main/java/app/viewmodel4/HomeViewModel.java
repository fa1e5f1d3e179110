/*
 * Backs a list screen built from HomeArgs in saved state. The constructor seeds a filter flow and
 * a title flow, then attaches to the per-list shared flow in the repository map, keyed by the list
 * id. When a realm is bound, SelectedIdsCollector collects that list flow in this model's scope,
 * and a missing title is derived from the next ItemList id. Registration is the constructor's last
 * step, after every field onRealmBound uses is set; onCleared unregisters.
 */
package app.viewmodel4;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import android.os.Parcelable;

import app.component.ComponentHelper;
import app.episodes.ItemList;
import app.nap.session.RealmHolder;
import app.nap.session.RealmHolderRegistry;
import app.notify.util.NotificationUtils;
import app.shortcuts.ShortcutHelper;
import app.storage.RealmChildUtils;
import app.store.RealmListenerBase;
import app.util.LazyMapHolder;
import app.viewmodel3.ErrorHandlerCoroutine;

import args.HomeArgs;

import app.feed.FeedChipState;

import io.leao.nap.NapApp;
import io.realm.Realm;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.holder.HolderState;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;

import s6.g_2;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;

import state.ValuePair;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class HomeViewModel extends ViewModel implements RealmHolder {
  
  public final NapApp app;
  public final RealmHolderRegistry realmHolder;
  public final LazyMapHolder repository;
  public final HolderState closeables;
  public final kotlinx.coroutines.CoroutineScope scope;
  public final HomeArgs arguments;
  public final MutableSharedFlow filterFlow;
  public final MutableSharedFlow nameFlow;
  public final MutableSharedFlow cacheFlow;
  public final RealmListenerBase counter;

  public Function3 pendingState;
  public Function1 subscription;

  public HomeViewModel(
      NapApp context,
      RealmHolderRegistry realmHolderManager, 
      LazyMapHolder homeRepository, 
      SavedStateHandle savedStateHandle
  ) {
    super();
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(realmHolderManager, "realmHolderManager");
    Intrinsics.checkNotNullParameter(homeRepository, "homeRepository");
    Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
    this.app = context;
    this.realmHolder = realmHolderManager;
    this.repository = homeRepository;
    closeables = new HolderState();
    CoroutineScope viewModelScope = androidx.lifecycle.ViewModelKt.getViewModelScope(this);
    // getState returns closeables, so closeables must be assigned above; otherwise holder would be
    // null here.
    HolderState holder = getState();
    CompletableJob job = (CompletableJob) holder.job;
    // The job is stored in the holder, so a single job serves the scope and stays with the
    // closeables.
    if (job == null) {
      job = kotlinx.coroutines.JobKt.Job(null);
      holder.job = job;
    }
    // The holder's job replaces viewModelScope's job in the context, so coroutines launched in
    // scope belong to that job.
    scope = kotlinx.coroutines.CoroutineScopeKt.plus(viewModelScope, job);
    Parcelable f = (Parcelable) savedStateHandle.get("13___key");
    // Construction fails when the saved state holds no args under this key.
    if (f == null) throw new IllegalStateException("Saved state can't be null.");
    this.arguments = (HomeArgs)f;
    FeedChipState filterX = new FeedChipState(arguments.filter);
    filterFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
    filterFlow.tryEmit(filterX);
    nameFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
    String value = arguments.title;
    // With no title, nameFlow stays empty until onRealmBound derives one.
    if (value != null) nameFlow.tryEmit(value);
    Map flows = (Map) homeRepository.lazyMap.getValue();
    Long key = arguments.id;

    // Uses the same map and key type as FavoriteSelectionViewModel, so states emitted there for
    // this id reach cacheFlow. If the flow is absent, it is created with the same settings.
    Object flow = flows.get(key);
    if (flow == null) {
      flow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
      flows.put(key, flow);
    }

    this.cacheFlow = (MutableSharedFlow)flow;
    this.counter = new RealmListenerBase(1);
    realmHolderManager.register(this);
  }
  
  @Override public void onRealmBound(Realm realm) {
    Intrinsics.checkNotNullParameter(realm, "realm");
    ComponentHelper f = new ComponentHelper(cacheFlow, new SelectedIdsCollector(this, realm, null));
    g_2 s = new g_2(f, new ErrorHandlerCoroutine(this, null, 2));
    // Each bind launches a new collection in scope.
    kotlinx.coroutines.flow.FlowKt.launchIn(s, scope);
    HomeArgs args = this.arguments;
    if (args.title == null) {
      ConcurrentHashMap cache = RealmChildUtils.getCacheForRealm(realm);
      String className = ItemList.class.getName();

      Object winner = cache.get(className);
      if (winner == null) {
        Long entry = (Long) realm.q(ItemList.class).q("id");

        Long savedId = entry != null ? entry.longValue() : -1L;
        winner = savedId;

        // If another thread stored a value first, its value wins, so every reader derives the same
        // title.
        Object raced = cache.putIfAbsent(className, savedId);
        if (raced != null) winner = raced;
      }

      long candidateId = ((Number)winner).longValue();
      // For example, a stored 7 gives 8, and no entry (-1) gives 0; only a stored -2 yields -1,
      // which then becomes 0.
      long nextId = 1L + candidateId;
      // -1 is never handed out as an id
      Long genuineNewId = nextId == -1L ? 2L + candidateId : nextId;

      String title = NotificationUtils.formatCountLabel(app, genuineNewId);
      // Storing the title in arguments makes a later bind skip this branch.
      args.title = title;
      nameFlow.tryEmit(title);
    }
  }

  @Override public void onRealmUnbound() {
    ShortcutHelper.clearChannelCache(this);
  }

  @Override public HolderState getState() {
    return closeables;
  }

  @Override public void onCleared() {
    realmHolder.unregister(this);
    subscription = null;
    pendingState = null;
  }

  /** The filter chips' name for updateFilter (ClickHandler case 9). */
  public void applyFilter(int type, String query) {
    updateFilter(type, query);
  }

  public void updateFilter(int type, String query) {
    // The new pair is also written to arguments.filter, so the args keep the current filter; with
    // replay 1, only the latest emission is kept.
    FeedChipState filter = new FeedChipState(arguments.filter = new ValuePair(type, query));
    filterFlow.tryEmit(filter);
  }
}
