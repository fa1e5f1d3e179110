/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm.internal;

/** What objects and collections of a Realm have in common; the code only holds them by this type. */
public interface ManageableObject {
}
