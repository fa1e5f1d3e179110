/*
 * Turns a click into an action on the sheet's current item. The kind set at construction picks
 * which Function1 is handed to ItemDetailSheet.withCurrentItem, and the sheet applies it to its
 * current item. Each branch creates a new handler per click.
 */
package app.ui2;

import android.content.Context;
import android.view.View;

import app.nap.realmtasks.RealmTaskLambda;

public final class ItemActionClickListener implements View.OnClickListener {
    public final ItemDetailSheet owner;

    public final int kind;

    public ItemActionClickListener(ItemDetailSheet sheet, int kind) {
        this.kind = kind;
        owner = sheet;
    }

    /* ---------------- single callback that branches on kind ---------------- */
    @Override
    public final void onClick(View v) {
        ItemDetailSheet owner = this.owner;
        // Kinds 1, 2 and 6 use ItemActionHandler kinds 0, 1 and 2; kinds 3, 4 and any other value
        // use ItemFragmentHandler kinds 0, 1 and 2.
        switch (this.kind) {
            case 0:
                owner.withCurrentItem(NoOpItemHandler.INSTANCE);
                return;
            case 1:
                owner.withCurrentItem(new ItemActionHandler(owner, 0));
                return;
            case 2:
                owner.withCurrentItem(new ItemActionHandler(owner, 1));
                return;
            case 3: {
                // The parent fragment manager is read at click time, so the dialog is shown
                // through whichever manager currently hosts the sheet.
                androidx.fragment.app.FragmentManager fragmentManager = owner.getParentFragmentManager();
                owner.withCurrentItem(new ItemFragmentHandler(owner, fragmentManager, 0));
                return;
            }
            case 4: {
                androidx.fragment.app.FragmentManager fragmentManager = owner.getParentFragmentManager();
                owner.withCurrentItem(new ItemFragmentHandler(owner, fragmentManager, 1));
                return;
            }
            case 5: {
                // The sheet's context is cast to ContextWrapper, so a context of any other type
                // throws ClassCastException.
                Context context = owner.getContext();
                owner.withCurrentItem(new RealmTaskLambda(owner, 12, (android.content.ContextWrapper) context));
                return;
            }
            case 6:
                owner.withCurrentItem(new ItemActionHandler(owner, 2));
                return;
            // Any kind outside 0 to 6 falls through to the details handler.
            default: {
                androidx.fragment.app.FragmentManager fragmentManager = owner.getParentFragmentManager();
                owner.withCurrentItem(new ItemFragmentHandler(owner, fragmentManager, 2));
                return;
            }
        }
    }
}
