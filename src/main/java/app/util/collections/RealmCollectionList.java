package app.util.collections;

import java.util.List;

/**
 * A read-only view of a realm list (HomeAdapter's items over its results): reads go to the
 * wrapped list, so it always shows the list's current content; removing is not supported.
 */
public final class RealmCollectionList extends ReadOnlyList {
    public final List list;

    public RealmCollectionList(List list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "list");
        this.list = list;
    }

    @Override
    public final Object get(int index) {
        return list.get(index);
    }

    @Override
    public final int count() {
        return list.size();
    }

    @Override
    public final Object removeAt(int index) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
