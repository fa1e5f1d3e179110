package app.feed;

import state.ValuePair;

/**
 * A state of the feed editor's filter (HomeViewModel.filterFlow): the feed's icon id and name.
 * FeedChipSelectionSync shows the icon and name of every state except a FeedChipUpdate, and
 * deselects a feed chip that no longer matches.
 */
public class FeedChipState {
    public final ValuePair feed;

    public FeedChipState(ValuePair feed) {
        this.feed = feed;
    }
}
