// Stand-in for AndroidX's AccessibilityViewCommand as the merged app.api.call.DialogWrapper
// implements it (the BottomSheetBehavior state command): the command gets only the view.
package accessibility;

import android.view.View;

public interface ViewCommand {
    boolean perform(View view);
}
