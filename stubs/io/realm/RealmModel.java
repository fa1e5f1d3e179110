/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

/** Marks a class whose objects a Realm stores. */
public interface RealmModel {
}
