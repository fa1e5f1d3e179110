package app.source;

import java.util.Iterator;

/**
 * A Realm collection seen as a plain Iterable, for for-each loops over its current contents
 * (NotificationUtils.toNapSource).
 */
public final class HomeStateCollector implements Iterable {
    public final Iterable collection;

    public HomeStateCollector(Iterable collection) {
        this.collection = collection;
    }

    @Override
    public Iterator iterator() {
        return collection.iterator();
    }
}
