/*
 * Opens one of three dialogs for a SnoozeState through the fragment manager captured at
 * construction. The kind picks the dialog, and both schedule variants pass a limit read from the
 * owning sheet.
 */
package app.ui2;

import app.episodes.SnoozeState;
import app.resources.StringResources;
import app.shortcuts.ShortcutHelper;

public final class ItemFragmentHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final androidx.fragment.app.FragmentManager fragment;

    public final int kind;

    public final ItemDetailSheet owner;

    public ItemFragmentHandler(ItemDetailSheet sheet, androidx.fragment.app.FragmentManager fragment, int kind) {
        super(1);
        this.kind = kind;
        this.owner = sheet;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0: {
                SnoozeState itemNap = (SnoozeState) value;
                // The limit is read from the sheet on each call, so it reflects the sheet's state
                // at that moment.
                long maxCount = StringResources.getMaxCount(this.owner);
                ShortcutHelper.showScheduleDialog(itemNap, this.fragment, maxCount);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                SnoozeState itemNap1 = (SnoozeState) value;
                long maxCount1 = StringResources.getMaxCount(this.owner);
                ShortcutHelper.showCreateScheduleDialog(itemNap1, this.fragment, maxCount1);
                return kotlin.Unit.INSTANCE;
            }
            // Kind 2 and any other value show the details dialog, which takes no limit.
            default: {
                SnoozeState itemNap2 = (SnoozeState) value;
                ShortcutHelper.showDetailsDialog(itemNap2, this.fragment);
                return kotlin.Unit.INSTANCE;
            }
        }

    }
}
