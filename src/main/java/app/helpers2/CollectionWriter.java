package app.helpers2;

import app.episodes.SnoozeState;

import io.realm.P_2;

import java.util.Collection;

/**
 * The Collection is raw, so element types are not checked at compile time.
 */
public interface CollectionWriter {
    SnoozeState insertAll(P_2 realm, Collection task);
}
