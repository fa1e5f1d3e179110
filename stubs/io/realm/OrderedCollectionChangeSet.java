/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

/** The rows a commit deleted, inserted and changed in a collection. */
public interface OrderedCollectionChangeSet {
    int[] getDeletions();

    int[] getInsertions();

    int[] getChanges();

    Range[] getDeletionRanges();

    Range[] getInsertionRanges();

    Range[] getChangeRanges();

    State getState();

    enum State {
        INITIAL,
        UPDATE,
        ERROR
    }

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
