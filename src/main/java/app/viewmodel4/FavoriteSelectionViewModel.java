/*
 * Publishes the selected ids of a list into a per-list shared flow kept in the repository's lazy
 * map. applyIdFilter keys the map by the list id from saved state and emits an IdSetState there.
 * Any collector of the same map entry, such as HomeViewModel's cacheFlow, then receives the latest
 * selection.
 */
package app.viewmodel4;

import androidx.lifecycle.SavedStateHandle;

import app.nap.session.RealmHolderRegistry;
import app.util.LazyMapHolder;
import app.viewmodel3.RealmViewModel;

import args.ListSelectionArgs;

import io.leao.nap.NapApp;

import java.util.HashSet;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.MutableSharedFlow;

import state.IdSetState;

public final class FavoriteSelectionViewModel extends RealmViewModel {

  public final LazyMapHolder repository;

  public FavoriteSelectionViewModel(
      NapApp context,
      RealmHolderRegistry realmHolderManager,
      LazyMapHolder homeRepository,
      SavedStateHandle savedStateHandle
  ) {
    super(realmHolderManager, savedStateHandle);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(realmHolderManager, "realmHolderManager");
    Intrinsics.checkNotNullParameter(homeRepository, "homeRepository");
    Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
    this.repository = homeRepository;
    registry.register(this);
  }
  
  @Override
  public void applyIdFilter(HashSet selectedNapplicationIds) {
    Intrinsics.checkNotNullParameter(selectedNapplicationIds, "selectedNapplicationIds");

    long h = ((ListSelectionArgs)this.savedState).id;
    IdSetState idSetState = new IdSetState(((ListSelectionArgs)this.savedState).type, selectedNapplicationIds);

    Map flows = (Map) this.repository.lazyMap.getValue();
    // Boxed as Long so it equals the Long key HomeViewModel uses for the same list id.
    Long key = h;

    Object flow = flows.get(key);
    // Created on first use with replay 1 and DROP_OLDEST, the same settings HomeViewModel uses, so
    // tryEmit never fails and only the newest state is replayed.
    if (flow == null) {
      flow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
      flows.put(key, flow);
    }

    ((MutableSharedFlow)flow).tryEmit(idSetState);
  }
}
