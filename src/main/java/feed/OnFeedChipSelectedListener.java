package feed;

/**
 * Listener of FeedChipLayout's chip selection. ClickHandler, on a chip click, hands the chip to the
 * search fragment through the SearchFragmentListener set as this listener.
 */
public interface OnFeedChipSelectedListener {
}
