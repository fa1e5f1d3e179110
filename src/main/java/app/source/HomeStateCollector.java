package app.source;

import app.notify.util.NotificationRealmIterator;
import io.realm.OrderedRealmCollectionImpl;

import java.util.Iterator;

/**
 * A collection of feed entries (ItemHolders, as SnoozeState.getFeedList answers) seen as an Iterable of their
 * feeds, for the loops over them (NotificationUtils.toNapSource): its iterator is a NotificationRealmIterator,
 * as SnoozeScheduler casts it.
 */
public final class HomeStateCollector implements Iterable {
    public final Iterable collection;

    public HomeStateCollector(Iterable collection) {
        this.collection = collection;
    }

    @Override
    public Iterator iterator() {
        return new NotificationRealmIterator((OrderedRealmCollectionImpl) collection);
    }
}
