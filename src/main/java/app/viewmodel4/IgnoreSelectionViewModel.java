/*
 * Forwards a selection of ids to NapplicationIgnoreMessageService. applyIdFilter starts the
 * service with an intent carrying a fixed action and the id set as an extra, using neither the
 * saved-state id nor the type.
 */
package app.viewmodel4;

import android.content.Intent;

import androidx.lifecycle.SavedStateHandle;

import app.nap.session.RealmHolderRegistry;
import app.viewmodel3.RealmViewModel;

import io.leao.nap.NapApp;
import io.leao.nap.service.main.napplication.ignore.NapplicationIgnoreMessageService;

import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

public final class IgnoreSelectionViewModel extends RealmViewModel {
  
  public final NapApp app;

  public IgnoreSelectionViewModel(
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
    
    int defaultValue = NapplicationIgnoreMessageService.defaultValue;
    
    Intent intent = new Intent(app, NapplicationIgnoreMessageService.class);
    intent.setAction("io.leao.nap.action.26");

    // HashSet is Serializable, so the Serializable overload of putExtra is chosen; the service
    // must read the set back under this same key.
    intent = intent.putExtra("23____key", selectedNapplicationIds);
    app.startService(intent);
  }
}
