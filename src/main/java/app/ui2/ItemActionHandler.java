/*
 * Applies one of three realm operations to a SnoozeState passed in as a one-argument function. The
 * kind chosen at construction picks the branch, and every branch returns Unit.
 */
package app.ui2;

import app.episodes.SnoozeState;
import app.remote.RequestSender;
import app.shortcuts.ShortcutHelper;

public final class ItemActionHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final ItemDetailSheet owner;
    public final int kind;

    public ItemActionHandler(ItemDetailSheet sheet, int kind) {
        super(1);
        this.kind = kind;
        owner = sheet;
    }

    @Override
    public final Object invoke(Object value) {
        // Kinds 0 and 1 act through the owning sheet, while any other kind sends the item with the
        // sheet's request sender.
        switch (this.kind) {
            case 0: {
                SnoozeState item = (SnoozeState) value;
                ShortcutHelper.registerRealmListener(this.owner, item);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                SnoozeState item = (SnoozeState) value;
                ShortcutHelper.refreshRealmListener(this.owner, item);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                SnoozeState item = (SnoozeState) value;
                // The handler is read when invoked, so the sheet must already have
                // realmRemoteActionHandler injected.
                RequestSender handler = this.owner.realmRemoteActionHandler;
                ShortcutHelper.sendRealmAction(item, handler);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
