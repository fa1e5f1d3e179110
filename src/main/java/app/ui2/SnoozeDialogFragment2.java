package app.ui2;

import app.dialog.AbstractDialogFragment;
import app.ui.settings.SavedStateHolder;
import app.handler.g_2;
import dialog.DialogBuilder;
import io.leao.nap.R;

/**
 * Confirmation dialog. Yes runs ConfirmClickListener kind 0, Show runs kind 1, and No has no
 * listener.
 */
public final class SnoozeDialogFragment2 extends AbstractDialogFragment implements
      SavedStateHolder {
   public static final int snoozeMode = 0;

   @Override
   public final void onPrepareDialogBuilder(DialogBuilder builder) {
      g_2 params = (g_2) builder.params;
      params.f = params.a.getText(R.string.nap_cancel_snooze_confirm);
      builder.setPositiveButton(R.string.yes, new ConfirmClickListener(this, 0));
      builder.setNegativeButton(R.string.no, null);
      ConfirmClickListener showListener = new ConfirmClickListener(this, 1);
      // Neutral button text and listener are set on the params directly.
      params.k = params.a.getText(R.string.show);
      params.l = showListener;
   }
}
