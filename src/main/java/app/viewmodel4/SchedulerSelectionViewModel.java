package app.viewmodel4;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Q_2;

import app.nap.session.RealmHolderRegistry;
import app.viewmodel3.RealmViewModel;

import args.ScheduleSelectionArgs;

import helpers.StringResources;

import io.leao.nap.NapApp;
import io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService;

import java.util.HashSet;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sends the chosen ids to the scheduler service with the schedule id and day from saved state.
 */
public final class SchedulerSelectionViewModel extends RealmViewModel {

  public final NapApp app;

  public SchedulerSelectionViewModel(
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

    int defaultFlags = NapSchedulerForegroundMessageService.defaultFlags;
      long schedulingId = ((ScheduleSelectionArgs)this.savedState).id;
      // day is boxed and may be null; it is passed on unchanged.
      Integer day = ((ScheduleSelectionArgs)this.savedState).day;

      Context context = this.app;

      Intent intent = StringResources.createSchedulerIntent(context, schedulingId, day, selectedNapplicationIds);
      // The service is started through the application context.
      context.startService(intent);
  }
}
