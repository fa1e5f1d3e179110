/*
 * Sends a list's selected ids to the feed message service. applyIdFilter wraps the ids with the
 * list type from saved state in an IdSetState, then starts the service with an intent built from
 * the list id and that state.
 */
package app.viewmodel4;

import androidx.lifecycle.SavedStateHandle;

import app.nap.session.RealmHolderRegistry;
import app.viewmodel3.RealmViewModel;

import args.ListSelectionArgs;

import app.resources.StringResources;

import io.leao.nap.NapApp;
import io.leao.nap.service.main.feed.FeedMessageService;

import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

import state.IdSetState;

public final class FeedSelectionViewModel extends RealmViewModel {
  
  public final NapApp app;

  public FeedSelectionViewModel(
      NapApp context,
      RealmHolderRegistry realmHolderManager, 
      SavedStateHandle savedStateHandle
  ) {
    super(realmHolderManager, savedStateHandle);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(realmHolderManager, "realmHolderManager");
    Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
    this.app = context;
    registry.register(this);
  }

  @Override
  public void applyIdFilter(HashSet selectedNapplicationIds) {
    Intrinsics.checkNotNullParameter(selectedNapplicationIds, "selectedNapplicationIds");
    
      // savedState must be a ListSelectionArgs; any other type throws ClassCastException here.
      long h = ((ListSelectionArgs)this.savedState).id;
      IdSetState x = new IdSetState(((ListSelectionArgs)this.savedState).type, selectedNapplicationIds);

      int defaultFlags = FeedMessageService.defaultFlags;
      
      // Nothing is kept in the view model; the selection travels only in the intent.
      app.startService(
          StringResources.createFeedIntent(app, h, x)
      );
  }
}
