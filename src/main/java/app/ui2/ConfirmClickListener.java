/*
 * Handles two buttons of the confirmation dialog built in SnoozeDialogFragment2, choosing its
 * action by the kind given at construction. Kind 0 reads the fragment's saved SyncRecord and asks
 * SnoozeForegroundIntentService to apply one bound of it. Any other kind shows a detail fragment
 * for that record on the parent fragment manager.
 */
package app.ui2;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.helpers.AppHelpers;
import app.parcel.SyncRecord;
import app.view3.ViewHelper;
import io.leao.nap.service.main.snooze.SnoozeForegroundIntentService;
import kotlin.jvm.internal.Intrinsics;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final SnoozeDialogFragment2 owner;
	/**
	 * 0 selects the service request and any other value the detail screen; the click's button
	 * index is ignored.
	 */
	public final int internalR;
	
	public ConfirmClickListener(SnoozeDialogFragment2 owner, int kind) {
      this.internalR = kind;
	  this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
       switch (internalR) {
         case 0: {
             Intrinsics.checkNotNullParameter(owner, "this$0");
             Context context = owner.getContext();
             // A detached fragment yields a null context, and then the click does nothing.
             if (context != null) {
             	SyncRecord savedParcelable = (SyncRecord) AppHelpers.getSavedParcelable(owner);
                final int kEY_END_TIME = 11;
                final int kEY_START_TIME = 10;
                Intent intentExtra;
                long endTime = savedParcelable.endTime;

                // End time takes priority: endTime 5000 with startTime 1000 sends start -1 and end
                // 5000. startTime is sent only when endTime is -1, and when both are -1 no service
                // starts.
                if (endTime != -1L) {
                  int flags = SnoozeForegroundIntentService.unusedFlags;
                  Intent intent = new Intent(context,
                        SnoozeForegroundIntentService.class);
                   // Both extras are present in each intent, keyed by the numbers 10 and 11 plus a
                   // fixed suffix; the bound not being applied is sent as -1.
                   intentExtra = intent.setAction("io.leao.nap.action.10")
                         .putExtra(kEY_START_TIME + "____key", -1L)
                         .putExtra(kEY_END_TIME + "____key", endTime);
                   Intrinsics.checkNotNullExpressionValue(intentExtra,
                         "putExtra(...)");
                   context.startService(intentExtra);
                } else {
                   long startTime = savedParcelable.startTime;
                   if (startTime != -1L) {
                      int flags = SnoozeForegroundIntentService.unusedFlags;
                      Intent intent = new Intent(context,
                            SnoozeForegroundIntentService.class);
                      intentExtra = intent.setAction("io.leao.nap.action.10")
                            .putExtra(kEY_START_TIME + "____key", startTime)
                            .putExtra(kEY_END_TIME + "____key", -1L);
                      Intrinsics.checkNotNullExpressionValue(intentExtra,
                            "putExtra(...)");
                      context.startService(intentExtra);
                   }
                }
             }
             return;
         }
	     default: {
             Intrinsics.checkNotNullParameter(owner, "this$0");
             androidx.fragment.app.FragmentManager fragmentManager = owner.getParentFragmentManager();
             // Nothing is shown when there is no fragment manager or it is destroyed.
             if (fragmentManager != null) {
                boolean isDestroyed = fragmentManager.isDestroyed();
                if (!isDestroyed) {
                   // The cast assumes the saved parcelable is a SyncRecord; the detail fragment is
                   // shown under a fixed tag.
                   SyncRecord savedParcelable = (SyncRecord) AppHelpers.getSavedParcelable(owner);
                   ViewHelper.newDetailFragment(savedParcelable).show(fragmentManager, "u3.H0");
                }
             }
             return;
          }
      }
    }
}
