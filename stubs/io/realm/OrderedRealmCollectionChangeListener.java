/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

/** Called after a commit that changed a collection, with the rows that changed. */
public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}
