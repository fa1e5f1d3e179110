/*
 * Handles clicks on the dialog footer buttons of a ScheduleEditorFragment, choosing the behaviour
 * by the index given at construction. Index 0 disables both footer buttons and captures the editor
 * state. When a snapshot and a context both exist, it sends them to a service in an Intent, then
 * finishes the host activity. Any other index only finishes the activity.
 */
package app.home2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.parcel.Snapshot;
import app.resources.StringResources;
import io.leao.nap.service.main.nap_scheduler.NapSchedulerForegroundMessageService;

public final class DialogButtonClickListener implements View.OnClickListener {
   /**
    * Selects the branch in onClick: 0 saves and closes, and any other value only closes.
    */
   public final int index;
   public final ScheduleEditorFragment owner;

   public DialogButtonClickListener(ScheduleEditorFragment owner, int index) {
      this.index = index;
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      ScheduleEditorFragment owner = this.owner;
      switch (this.index) {
         case 0: {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
            // Both footer buttons are disabled first, so a repeated tap cannot start the service a
            // second time while the activity is finishing.
            owner.getFooter().getButton1().setEnabled(false);
            owner.getFooter().getButton2().setEnabled(false);
            Snapshot snapshot = owner.captureState();
            // A null snapshot, or a detached fragment with a null context, skips the service call,
            // but the activity is still finished below.
            if (snapshot != null) {
               Context context = owner.getContext();
               if (context != null) {
                  int foregroundId = NapSchedulerForegroundMessageService.foregroundId;
                  long argumentId = StringResources.getArgumentId(owner);
                  long storedId = StringResources.getStoredId(owner);
                  // Builds the service Intent for the argument id and attaches the stored id and
                  // the snapshot as extras; putExtra returns the same Intent, so the chain yields
                  // it.
                  Intent intent = StringResources.createIntent(context, "io.leao.nap.action.19", argumentId)
                     .putExtra("6____key", storedId)
                     .putExtra("19____key", snapshot);
                  kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
                  context.startService(intent);
               }
            }

            // Finishing happens whether or not the service was started.
            Activity activity = owner.getActivity();
            if (activity != null) {
               activity.finish();
            }
            return;
         }
         default: {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
            Activity activity = owner.getActivity();
            if (activity != null) {
               activity.finish();
            }
            return;
         }
      }
   }
}
