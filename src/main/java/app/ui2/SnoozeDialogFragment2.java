/*
 * Builds a confirmation dialog whose message is the cancel-snooze confirm text: yes runs
 * ConfirmClickListener kind 0, no has no listener, and the show button runs kind 1.
 */
package app.ui2;

import dialog.BaseDialogFragment;
import app.ui.settings.SavedStateHolder;
import alert.DialogParams;
import dialog.DialogBuilder;
import io.leao.nap.R;

public final class SnoozeDialogFragment2 extends BaseDialogFragment implements
      SavedStateHolder {
   public static final int snoozeMode = 0;

   @Override
   public final void configureBuilder(DialogBuilder builder) {
      DialogParams params = builder.params;
      params.message = params.context.getText(R.string.nap_cancel_snooze_confirm);
      // Kind 0 sends the saved snooze bound to the service; kind 1, on the neutral button, opens
      // the detail view.
      builder.setPositiveButton(R.string.yes, new ConfirmClickListener(this, 0));
      builder.setNegativeButton(R.string.no, null);
      ConfirmClickListener showListener = new ConfirmClickListener(this, 1);
      // Neutral button text and listener are set on the params directly.
      params.neutralButtonText = params.context.getText(R.string.show);
      params.neutralButtonListener = showListener;
   }
}
