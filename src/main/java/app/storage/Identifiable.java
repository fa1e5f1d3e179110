/*
 * Realm model exposing a long id; RealmChildUtils compares these ids to detect duplicates.
 */
package app.storage;

import io.realm.RealmModel;

public interface Identifiable extends RealmModel {
    long getId();
}
