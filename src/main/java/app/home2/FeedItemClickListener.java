/*
 * Click handler shared by two FeedSearchFragment controls and chosen by action: 0 opens a dialog
 * for the feed fragment currently shown, and any other value triggers the fragment's back
 * handling. The dialog callbacks live on the fragment's TabDialogViewModel, which is read lazily.
 * A null callback turns the click into a no-op.
 */
package app.home2;

import android.os.BaseBundle;
import android.view.View;

import app.resources.StringResources;
import app.lazy.LazyHolder;
import app.menu.SwitchFunction;
import app.viewmodel5.TabDialogViewModel;

public final class FeedItemClickListener implements View.OnClickListener {
    public final int action;
    public final FeedSearchFragment fragment;

    public FeedItemClickListener(FeedSearchFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FeedSearchFragment fragment = this.fragment;
        switch (action) {
            case 0:
                TabDialogViewModel viewModel;
                long stableId;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Types are checked in the order TitleStatusUpdater, DayFeedFragment,
                // SbnaListFragment. A null or other fragment does nothing, and a fragment matching
                // several types takes the first branch.
                BaseListFragment currentFeedFragment = fragment.findFeedFragment();
                LazyHolder viewModelLazy = fragment.viewModelLazy;
                if (currentFeedFragment instanceof TitleStatusUpdater) {
                    viewModel = (TabDialogViewModel) viewModelLazy.getValue();
                    stableId = StringResources.stableIdOf((TitleStatusUpdater) currentFeedFragment);
                    kotlin.jvm.functions.Function2<Long, Long, kotlin.Unit> function = viewModel.dialogA;
                    if (function != null) {
                        // TitleStatusUpdater passes -1 as the second argument, while the day feed
                        // below passes -2.
                        function.invoke(stableId, -1L);
                        return;
                    }
                    return;
                } else if (currentFeedFragment instanceof DayFeedFragment) {
                    viewModel = (TabDialogViewModel) viewModelLazy.getValue();
                    stableId = StringResources.stableIdOf((DayFeedFragment) currentFeedFragment);
                    kotlin.jvm.functions.Function2<Long, Long, kotlin.Unit> function = viewModel.dialogA;
                    if (function != null) {
                        function.invoke(stableId, -2L);
                        return;
                    }
                    return;
                } else if (currentFeedFragment instanceof SbnaListFragment) {
                    viewModel = (TabDialogViewModel) viewModelLazy.getValue();
                    // The id comes from the "8___key" argument and stays -1 when the arguments or
                    // the key are absent; it goes to dialogB, not dialogA, with -2.
                    long defaultId = -1L;
                    BaseBundle arguments = ((SbnaListFragment) currentFeedFragment).getArguments();
                    if (arguments != null) {
                        defaultId = arguments.getLong("8___key", -1L);
                    }
                    kotlin.jvm.functions.Function2<Long, Long, kotlin.Unit> function2 = viewModel.dialogB;
                    if (function2 != null) {
                        function2.invoke(defaultId, -2L);
                        return;
                    }
                    return;
                } else {
                    return;
                }
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Every action other than 0 lands here.
                fragment.handleBackPress();
                return;
        }
    }
}
