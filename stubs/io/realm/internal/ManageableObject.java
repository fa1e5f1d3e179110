/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm.internal;

/** What objects and collections of a Realm share: whether a Realm manages them and still holds them. */
public interface ManageableObject {
    boolean isManaged();

    boolean isValid();
}
