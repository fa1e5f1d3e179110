/*
 * Turns user picks in the feed editor dialog into view model updates. accept handles a click on a
 * feed icon in the popup: it rewrites the filter stored in the shared HomeArgs and emits it on
 * filterFlow, where the fragment's collector picks it up. onSelectionUpdated maps a spinner entry
 * id to one of three actions. Each action reads the latest id set from cacheFlow's replay cache,
 * and two of them use the callbacks the fragment stored in the view model during onViewCreated.
 */
package app.ui2;

import android.view.View;

import args.HomeArgs;
import callbacks.TabOpenCallback;
import callbacks.TabOpenFunction;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.collections.CollectionsKt;
import events.FeedIconUpdate;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import io.leao.nap.view.feed.FeedIconImageView;
import java.util.HashSet;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import state.ValuePair;
import state.IdSetState;
import app.tabs3.Tab;
import app.viewmodel4.HomeViewModel;
import app.widget.SelectionListener;
import app.widget.SimpleSpinner;
import app.widget.ViewCallback;

public final class FeedIconPopupHandler implements SelectionListener, ViewCallback {
    /**
     * The owning dialog, used only to reach its HomeViewModel.
     */
    public final FeedEditorDialogFragment fragment;

    public FeedIconPopupHandler(FeedEditorDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Clicks on any other view type, and on an icon view with no icon set, are ignored.
        FeedIconImageView feedIconImageView = view instanceof FeedIconImageView ? (FeedIconImageView) view : null;
        if (feedIconImageView == null) {
            return;
        }
        Tab feedIcon = feedIconImageView.getFeedIcon();
        if (feedIcon == null) {
            return;
        }
        HomeViewModel viewModel = this.fragment.getViewModel();
        HomeArgs arguments = viewModel.arguments;
        ValuePair info = arguments.filter;
        Integer selection = feedIcon.categoryId;
        String name = info.name;
        // Replace the arguments' info with the picked icon, keeping the name
        ValuePair updatedInfo = arguments.filter = new ValuePair(selection, name);
        FeedIconUpdate feedIconUpdate = new FeedIconUpdate(updatedInfo);
        // The fragment collects filterFlow through FeedChipSelectionSync, so the chips follow the
        // new icon.
        viewModel.filterFlow.tryEmit(feedIconUpdate);
    }

    @Override
    public void onSelectionChanged(SimpleSpinner parent, long j2) {
        Intrinsics.checkNotNullParameter(parent, "parent");
    }

    @Override
    public void onSelectionUpdated(SimpleSpinner parent, long j2) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The id arrives as a long and is narrowed to int before comparison. Ids other than the
        // three matched below do nothing.
        int i2 = (int) j2;
        HashSet hashSet = null;
        FeedEditorDialogFragment feedEditorDialogFragment = this.fragment;
        if (i2 == 2131886275) {
            HomeViewModel viewModel = feedEditorDialogFragment.getViewModel();
            // lastOrNull returns null when cacheFlow has nothing replayed yet, so ids can be null
            // here.
            IdSetState latestValue = (IdSetState) CollectionsKt.lastOrNull(viewModel.cacheFlow.getReplayCache());
            HashSet ids = latestValue != null ? latestValue.ids : null;
            HomeArgs feedArguments = viewModel.arguments;
            // More than three ids goes to the confirmation callback. For example, 4 ids go there,
            // while 3 ids, an empty set or no cached value take the else branch. If onViewCreated
            // has not yet set the callback, nothing happens.
            if (ids != null && 3 < ids.size()) {
                Function1 tabOpenFunction = viewModel.subscription;
                if (tabOpenFunction != null) {
                    tabOpenFunction.invoke(feedArguments.feedId);
                }
            } else {
                IdSetState idSetState = new IdSetState(1, null);
                long feedId = feedArguments.feedId;
                Map map = (Map) viewModel.repository.lazyMap.getValue();
                Long key = feedId;
                Object obj = map.get(key);
                if (obj == null) {
                    // The per-feed flow is created on first use with replay 1, no extra buffer and
                    // DROP_OLDEST, so tryEmit always succeeds and a later collector gets the
                    // newest state.
                    obj = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.DROP_OLDEST);
                    map.put(key, obj);
                }
                ((MutableSharedFlow) obj).tryEmit(idSetState);
            }
        } else if (i2 == 2131886276) {
            HomeViewModel viewModel2 = feedEditorDialogFragment.getViewModel();
            Function3 tabOpenCallback = viewModel2.pendingState;
            if (tabOpenCallback != null) {
                Long feedId = viewModel2.arguments.feedId;
                Integer num = 1;
                IdSetState latestValue2 = (IdSetState) CollectionsKt.lastOrNull(viewModel2.cacheFlow.getReplayCache());
                // The picker callback gets the feed id, 1 for this entry, and the latest ids, or
                // null if nothing is cached.
                tabOpenCallback.invoke(feedId, num, latestValue2 != null ? latestValue2.ids : hashSet);
            }
        } else if (i2 == 2131886282) {
            HomeViewModel viewModel3 = feedEditorDialogFragment.getViewModel();
            Function3 tabOpenCallback2 = viewModel3.pendingState;
            if (tabOpenCallback2 != null) {
                Long feedId2 = viewModel3.arguments.feedId;
                // Same as the previous entry, except the int argument is 0.
                Integer num2 = 0;
                IdSetState latestValue3 = (IdSetState) CollectionsKt.lastOrNull(viewModel3.cacheFlow.getReplayCache());
                tabOpenCallback2.invoke(feedId2, num2, latestValue3 != null ? latestValue3.ids : hashSet);
            }
        }
    }

    @Override
    public void onSelectionCleared(SimpleSpinner parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
    }
}
