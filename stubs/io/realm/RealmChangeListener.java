/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

/** Called after a commit that changed the Realm, collection or object it was added to. */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
