/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm.internal;

/** One stored object, as a row of its class's table. */
public interface Row {
    /** getTable. */
    Table t();
}
