/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

/** The rows a commit deleted and inserted in a collection, as runs of indices. */
public interface OrderedCollectionChangeSet {
    Range[] getDeletionRanges();

    Range[] getInsertionRanges();

    /** A run of length indices from startIndex. */
    class Range {
        public final int startIndex;
        public final int length;

        public Range(int startIndex, int length) {
            this.startIndex = startIndex;
            this.length = length;
        }
    }
}
