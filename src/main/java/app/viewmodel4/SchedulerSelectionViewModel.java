/*
 * Sends a selection of ids to the scheduler foreground service. applyIdFilter reads the scheduling
 * id and day from saved state, builds an intent with StringResources.createSchedulerIntent and
 * starts the service through the app context.
 */
package app.viewmodel4;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.SavedStateHandle;

import app.nap.session.RealmHolderRegistry;
import app.viewmodel3.RealmViewModel;

import args.ScheduleSelectionArgs;

import app.resources.StringResources;

import io.leao.nap.NapApp;
import io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService;

import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

public final class SchedulerSelectionViewModel extends RealmViewModel {

  public final NapApp app;

  public SchedulerSelectionViewModel(
      NapApp context,
      RealmHolderRegistry realmHolderManager, 
      SavedStateHandle savedStateHandle
  ) {
    super(realmHolderManager, savedStateHandle);
    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(realmHolderManager, "realmHolderManager");
    Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
    this.app = context;
    // Registers with the passed-in manager only after every field is set.
    realmHolderManager.register(this);
  }

  @Override
  public void applyIdFilter(HashSet selectedNapplicationIds) {
    Intrinsics.checkNotNullParameter(selectedNapplicationIds, "selectedNapplicationIds");

    int defaultFlags = NapSchedulerForegroundMessageService.defaultFlags;
      // savedState must be a ScheduleSelectionArgs, or the cast throws; day is a boxed Integer and
      // is passed on as is, null included.
      long schedulingId = ((ScheduleSelectionArgs)this.savedState).id;
      Integer day = ((ScheduleSelectionArgs)this.savedState).day;

      Context context = this.app;

      Intent intent = StringResources.createSchedulerIntent(context, schedulingId, day, selectedNapplicationIds);
      context.startService(intent);
  }
}
