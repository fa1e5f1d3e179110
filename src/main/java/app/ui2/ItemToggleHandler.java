/*
 * Wraps a one-argument callback as a two-argument function: it passes the first argument to the
 * callback and then dismisses the owning sheet. The constructor chosen fixes the kind, which
 * decides whether the value is cast to SnoozeState or to Notification2 and which sheet type is
 * dismissed.
 */
package app.ui2;

import app.episodes.Notification2;
import app.episodes.SnoozeState;
import ui.hilt.RealmBaseFragment;

public final class ItemToggleHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final RealmBaseFragment owner;

    public final int kind;

    /**
     * The wrapped callback; it runs before the dismissal, so it still sees the sheet open.
     */
    public final kotlin.jvm.internal.Lambda delegate;

    @Override
    public final Object invoke(Object value, Object checked) {

        // Kind 0 comes only from the ItemDetailSheet constructor and kind 1 only from the
        // NapSheetFragment one, so each cast of owner matches the type it was given.
        switch (this.kind) {
            case 0: {
                SnoozeState item = (SnoozeState) value;
                ((kotlin.jvm.functions.Function1) this.delegate).invoke(item);
                ((ItemDetailSheet) this.owner).dismiss();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Notification2 notification = (Notification2) value;
                ((kotlin.jvm.functions.Function1) this.delegate).invoke(notification);
                ((NapSheetFragment) this.owner).dismiss();
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Gives kind 0: the value is treated as a SnoozeState.
     */
    public ItemToggleHandler(kotlin.jvm.functions.Function1 callback, ItemDetailSheet sheet) {
        super(2);
        this.kind = 0;
        this.delegate = (kotlin.jvm.internal.Lambda) callback;
        this.owner = sheet;
    }


    /**
     * Gives kind 1: the value is treated as a Notification2.
     */
    public ItemToggleHandler(kotlin.jvm.functions.Function1 callback, NapSheetFragment sheet) {
        super(2);
        this.kind = 1;
        this.delegate = (kotlin.jvm.internal.Lambda) callback;
        this.owner = sheet;
    }
}
