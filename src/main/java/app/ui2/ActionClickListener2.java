/*
 * Turns a click into one action on the owning sheet fragment, chosen by the action kind fixed at
 * construction. onClick builds a one-argument callback and hands it to owner.observeSbna. Kinds 0,
 * 1, 2 and 6 build a FeedActionHandler, 3, 4 and any other value build a FragmentActionHandler,
 * and 5 builds a RealmTaskLambda. The listener holds no state beyond the owner and the kind.
 */
package app.ui2;

import android.content.Context;
import android.view.View;

import app.nap.realmtasks.RealmTaskLambda;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener2 implements View.OnClickListener {

    /**
     * Mapping: 0, 1, 2 give FeedActionHandler kinds 0, 1, 2; 6 gives FeedActionHandler kind 3; 3
     * and 4 give FragmentActionHandler kinds 0 and 1; 5 gives RealmTaskLambda; any other value,
     * e.g. 7 or -1, falls to default and gives FragmentActionHandler kind 2.
     */
    public final int actionKind;
    public final NapSheetFragment owner;

    public ActionClickListener2(NapSheetFragment owner, int actionKind) {
        this.actionKind = actionKind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        NapSheetFragment owner = this.owner;
        switch (actionKind) {
            case 0:
                NapSheetFragment.Companion companion = NapSheetFragment.Companion;
                // Throws at once if owner is null, so no callback is built or registered for a
                // null owner.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.observeSbna(new FeedActionHandler(owner, 0));
                return;
            case 1:
                NapSheetFragment.Companion companion2 = NapSheetFragment.Companion;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.observeSbna(new FeedActionHandler(owner, 1));
                return;
            case 2:
                NapSheetFragment.Companion companion3 = NapSheetFragment.Companion;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.observeSbna(new FeedActionHandler(owner, 2));
                return;
            case 3:
                NapSheetFragment.Companion companion4 = NapSheetFragment.Companion;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The parent fragment manager is read at click time and stored in the handler.
                // AndroidX throws IllegalStateException here if the fragment is not attached.
                androidx.fragment.app.FragmentManager fm = owner.getParentFragmentManager();
                owner.observeSbna(new FragmentActionHandler(owner, fm, 0));
                return;
            case 4:
                NapSheetFragment.Companion companion5 = NapSheetFragment.Companion;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                androidx.fragment.app.FragmentManager fm2 = owner.getParentFragmentManager();
                owner.observeSbna(new FragmentActionHandler(owner, fm2, 1));
                return;
            case 5:
                NapSheetFragment.Companion companion6 = NapSheetFragment.Companion;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // getContext can return null. Casting null passes null through, but a non-null
                // context that is not a ContextWrapper makes the cast throw ClassCastException.
                Context context = owner.getContext();
                owner.observeSbna(new RealmTaskLambda(owner, 13, (android.content.ContextWrapper) context));
                return;
            case 6:
                NapSheetFragment.Companion companion7 = NapSheetFragment.Companion;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Kind 3 has no case of its own in FeedActionHandler, so it runs that class's
                // default branch.
                owner.observeSbna(new FeedActionHandler(owner, 3));
                return;
            default:
                NapSheetFragment.Companion companion8 = NapSheetFragment.Companion;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                androidx.fragment.app.FragmentManager fm3 = owner.getParentFragmentManager();
                owner.observeSbna(new FragmentActionHandler(owner, fm3, 2));
                return;
        }
    }
}
