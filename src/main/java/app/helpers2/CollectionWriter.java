/*
 * Contract for inserting a collection into a Realm and returning a SnoozeState.
 */
package app.helpers2;

import app.episodes.SnoozeState;

import io.realm.Realm;

import java.util.Collection;

public interface CollectionWriter {
    SnoozeState insertAll(Realm realm, Collection task);
}
