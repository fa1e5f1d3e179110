package events;

import app.feed.FeedChipState;
import state.ValuePair;

/**
 * The filter state emitted when an icon is picked in the feed editor's icon popup
 * (FeedIconPopupHandler): FeedChipSelectionSync shows the new icon with the kept name.
 */
public final class FeedIconUpdate extends FeedChipState {

    public FeedIconUpdate(ValuePair feed) {
        super(feed);
    }
}
