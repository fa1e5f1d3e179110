/*
 * A coroutine body that applies one FeedChipState to the views of a FeedEditorDialogFragment.
 * invoke casts the incoming state and calls create, which builds a fresh instance bound to the
 * same fragment and stores the state in value; invokeSuspend then does the work. States other than
 * FeedChipUpdate rewrite the feed icon and the name field. Every state then rechecks the selected
 * chip, and the selection is cleared whenever the chip no longer matches the feed's id or trimmed
 * name.
 */
package app.ui2;

import android.widget.EditText;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.feed.FeedChipState;
import app.feed.FeedChipUpdate;
import kotlin.jvm.functions.Function2;
import app.helpers2.NapHelpers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import state.ValuePair;
import app.tabs3.Tab;
import app.tabs3.TabResolver;
import app.tabs3.TabTitle;
import kotlin.text.StringsKt;
import io.leao.nap.view.feed.FeedChipLayout;
import io.leao.nap.view.feed.FeedChipTextView;
import io.leao.nap.view.feed.FeedIconDropdownImageView;

/**
 * Synchronizes the feed chip layout and edittext with the data represented by the given {@link FeedChipState}.
 */
public final class FeedChipSelectionSync extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The state being applied; create sets it before invokeSuspend reads it.
     */
    public Object value;
    public final FeedEditorDialogFragment fragment;

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A new instance per emission, so one emission's value is never seen by another.
        FeedChipSelectionSync feedChipSelectionSync = new FeedChipSelectionSync(fragment, completion);
        feedChipSelectionSync.value = value;
        return feedChipSelectionSync;
    }

    @Override
    public final Object invoke(Object a, Object completion) {
        FeedChipState feedChipState = (FeedChipState) a;
        return ((FeedChipSelectionSync) create(feedChipState, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    public FeedChipSelectionSync(FeedEditorDialogFragment fragment, Continuation completion) {
        // Arity 2 matches Function2: the state and the continuation.
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Object invokeSuspend(Object a) {
        // Rethrows if the resume value carries a failure, before any view is touched.
        NapHelpers.throwOnFailure(a);
        FeedChipState feedChipState = (FeedChipState) value;

        FeedEditorDialogFragment fragment = this.fragment;
        ValuePair feed = feedChipState.feed;
        // A FeedChipUpdate leaves the icon and name field as they are; only the other states
        // rewrite them.
        if (!(feedChipState instanceof FeedChipUpdate)) {
            FeedIconDropdownImageView feedIconDropdownImageView = (FeedIconDropdownImageView) fragment.getBinding().feedIcon;
            Integer num = feed.version;
            feedIconDropdownImageView.setFeedIcon(TabResolver.fromId(num));
            // Text-changed listeners are switched off so they do not fire for this programmatic
            // setText, and are switched back on only after the caret has been placed.
            fragment.getNameEditText().setAreTextChangedListenersEnabled(false);
            fragment.getNameEditText().setText(feed.name);
            EditText nameEdit = fragment.getNameEditText();
            CharSequence currentText = fragment.getNameEditText().getText();
            // Moves the caret to the end of the new text; a null text gives position 0.
            nameEdit.setSelection(currentText != null ? currentText.length() : 0);
            fragment.getNameEditText().setAreTextChangedListenersEnabled(true);
        }
        FeedChipLayout selectedView = (FeedChipLayout) fragment.getBinding().feedChips;
        FeedChipTextView selectedChipView = selectedView.getSelectedFeedChipView();
        TabTitle feedChip;
        if (selectedChipView != null) {
            feedChip = selectedChipView.getFeedChip();
        } else {
            feedChip = null;
        }
        // With no chip selected there is nothing to recheck.
        if (feedChip != null) {
            Tab tab3 = feedChip.tab;
            Integer num2 = feed.version;
            // A feed without a version id cannot match any chip, so the selection is dropped.
            if (num2 == null) {
                selectedView.setSelectedIndex(null);
            } else if (tab3.categoryId == num2) {
                // The chip still matches the feed only while its text equals the trimmed feed name.
                CharSequence aText = selectedChipView.getText();
                CharSequence feedName = feed.name;
                if (feedName != null) {
                    feedName = StringsKt.trim(feedName.toString()).toString();
                }
                // The chip text is compared with the trimmed feed name using Intrinsics.areEqual,
                // which accepts nulls on either side; for example, a feed name of " News " is
                // compared as "News".
                if (!Intrinsics.areEqual(aText, feedName)) {
                    selectedView.setSelectedIndex(null);
                }
            } else {
                // The chip's category id differs from the feed's version, so the chip is
                // deselected.
                selectedView.setSelectedIndex(null);
            }
        }
        return Unit.INSTANCE;
    }
}
