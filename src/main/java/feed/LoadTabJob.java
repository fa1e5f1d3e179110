package feed;

/**
 * Listener type of FeedIconLayout's icon selection. The layout keeps no listener, so nothing
 * implements it.
 */
public interface LoadTabJob {
}
