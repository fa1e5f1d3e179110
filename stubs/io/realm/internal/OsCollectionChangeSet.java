/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm.internal;

import io.realm.OrderedCollectionChangeSet;

import java.util.ArrayList;
import java.util.List;

/** The change set that collection listeners get. */
public class OsCollectionChangeSet implements OrderedCollectionChangeSet {
    private final int[] deletions;
    private final int[] insertions;
    private final boolean initial;

    public OsCollectionChangeSet(List<Integer> deletions, List<Integer> insertions, boolean initial) {
        this.deletions = toArray(deletions);
        this.insertions = toArray(insertions);
        this.initial = initial;
    }

    private static int[] toArray(List<Integer> indices) {
        int[] array = new int[indices.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = indices.get(i);
        }
        return array;
    }

    private static Range[] ranges(int[] indices) {
        List<Range> ranges = new ArrayList<>();
        int i = 0;
        while (i < indices.length) {
            int start = indices[i];
            int length = 1;
            while (i + length < indices.length && indices[i + length] == start + length) {
                length++;
            }
            ranges.add(new Range(start, length));
            i += length;
        }
        return ranges.toArray(new Range[0]);
    }

    /** Whether this is the first delivery, made when results finished loading. */
    public boolean e() {
        return initial;
    }

    @Override
    public Range[] getDeletionRanges() {
        return ranges(deletions);
    }

    @Override
    public Range[] getInsertionRanges() {
        return ranges(insertions);
    }

}
