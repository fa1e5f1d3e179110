/*
 * Callback that takes a Notification2 and opens a dialog-style screen through the fragment manager
 * captured when the click happened. Kinds 0 and 1 pass the notification, that manager and the
 * owner's nap id to AppHelpers.showSnoozeTimer or showSnoozeEditor. Any other kind passes only the
 * notification and the manager to showPickerFragment.
 */
package app.ui2;

import app.episodes.Notification2;
import app.resources.StringResources;
import app.helpers.AppHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FragmentActionHandler extends Lambda implements Function1 {

    public final int kind;
    public final NapSheetFragment owner;
    /**
     * Supplied by the click listener from owner.getParentFragmentManager at click time, not looked
     * up again when invoke runs.
     */
    public final androidx.fragment.app.FragmentManager fragmentManager;

    public FragmentActionHandler(NapSheetFragment owner, androidx.fragment.app.FragmentManager fm, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.fragmentManager = fm;
    }

    public final Object invoke(Object p1) {
        switch (this.kind) {
            case 0:
                Notification2 snoozeAction = (Notification2) p1;
                // Throws on a null notification before any screen is shown.
                Intrinsics.checkNotNullParameter(snoozeAction, "sbna");
                NapSheetFragment owner = this.owner;
                owner.getClass();
                // The nap id is read from the owner on each invoke, so it reflects the owner's
                // state when the callback runs.
                long id = StringResources.getNapId(owner);
                androidx.fragment.app.FragmentManager fm = this.fragmentManager;
                AppHelpers.showSnoozeTimer(snoozeAction, fm, id);
                return Unit.INSTANCE;
            case 1:
                Notification2 snoozeAction2 = (Notification2) p1;
                Intrinsics.checkNotNullParameter(snoozeAction2, "sbna");
                NapSheetFragment owner2 = this.owner;
                owner2.getClass();
                long id2 = StringResources.getNapId(owner2);
                androidx.fragment.app.FragmentManager fm2 = this.fragmentManager;
                AppHelpers.showSnoozeEditor(snoozeAction2, fm2, id2);
                return Unit.INSTANCE;
            default:
                Notification2 sbna3 = (Notification2) p1;
                Intrinsics.checkNotNullParameter(sbna3, "sbna");
                NapSheetFragment owner3 = this.owner;
                owner3.getClass();
                androidx.fragment.app.FragmentManager fm3 = this.fragmentManager;
                // The default branch needs no nap id, only the notification and the manager.
                AppHelpers.showPickerFragment(sbna3, fm3);
                return Unit.INSTANCE;
        }
    }
}
