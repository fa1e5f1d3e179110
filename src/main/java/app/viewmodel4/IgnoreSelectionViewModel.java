package app.viewmodel4;

import android.content.Intent;

import androidx.lifecycle.Q_2;

import app.nap.session.RealmHolderRegistry;
import app.viewmodel3.RealmViewModel;

import io.leao.nap.NapApp;
import io.leao.nap.service.main.napplication.ignore.NapplicationIgnoreMessageService;

import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

/**
 * Hands the chosen ids straight to the ignore service. No list id or type is sent.
 */
public final class IgnoreSelectionViewModel extends RealmViewModel {
  
  public final NapApp app;

  public IgnoreSelectionViewModel(
      NapApp context, 
      RealmHolderRegistry realmHolderManager, 
      Q_2 savedStateHandle
  ) {
    super(realmHolderManager, savedStateHandle);
    Intrinsics.e(context, "context");
    Intrinsics.e(realmHolderManager, "realmHolderManager");
    Intrinsics.e(savedStateHandle, "savedStateHandle");
    this.app = context;
    registry.register(this);
  }

  @Override
  public void applyIdFilter(HashSet selectedNapplicationIds) {
    Intrinsics.e(selectedNapplicationIds, "selectedNapplicationIds");
    
    int defaultValue = NapplicationIgnoreMessageService.defaultValue;
    
    Intent intent = new Intent(app, NapplicationIgnoreMessageService.class);
    intent.setAction("io.example.nap.action.26");

    // The HashSet goes in as a Serializable extra, so the service has to read it back under the
    // same key.
    intent = intent.putExtra("23____key", selectedNapplicationIds);
    app.startService(intent);
  }
}
