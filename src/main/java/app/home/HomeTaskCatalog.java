package app.home;

import androidx.fragment.app.DialogFragment;

import app.ui2.ConfirmScrollDialogFragment;
import app.ui2.ScrollDialogFragment;

import kotlin.jvm.functions.Function0;

/**
 * The dialog blocks the settings screen hands to HomeNavigator.dispatch (MenuAction cases 6 and 7):
 * syncBlock makes the day-count info dialog (a scrolling message), refreshBlock the ignored
 * applications info dialog (ConfirmScrollDialogFragment, which the ignore list shows under the
 * same tag).
 */
public final class HomeTaskCatalog {
    public static final Function0<DialogFragment> syncBlock = ScrollDialogFragment::new;
    public static final Function0<DialogFragment> refreshBlock = ConfirmScrollDialogFragment::new;

    private HomeTaskCatalog() {
    }
}
