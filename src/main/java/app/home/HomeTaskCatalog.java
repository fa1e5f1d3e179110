package app.home;

import androidx.fragment.app.DialogFragment;

import app.ui2.ConfirmScrollDialogFragment;
import app.ui2.RetentionInfoDialogFragment;

import kotlin.jvm.functions.Function0;

/**
 * The dialog blocks the settings screen hands to HomeNavigator.dispatch (MenuAction cases 6 and 7):
 * syncBlock makes the day-count (auto delete) info dialog, refreshBlock the ignored
 * applications info dialog (ConfirmScrollDialogFragment, which the ignore list shows under the
 * same tag).
 */
public final class HomeTaskCatalog {
    public static final Function0<DialogFragment> syncBlock = RetentionInfoDialogFragment::new;
    public static final Function0<DialogFragment> refreshBlock = ConfirmScrollDialogFragment::new;

    private HomeTaskCatalog() {
    }
}
