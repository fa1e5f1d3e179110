package app.feed;

import state.ValuePair;

/**
 * A filter state that comes from the name field itself (FeedNameTextWatcher): the field already
 * shows it, so FeedChipSelectionSync leaves the icon and name as they are.
 */
public final class FeedChipUpdate extends FeedChipState {

    public FeedChipUpdate(ValuePair feed) {
        super(feed);
    }
}
