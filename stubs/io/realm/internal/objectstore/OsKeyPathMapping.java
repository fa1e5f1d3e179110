/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm.internal.objectstore;

/** Maps query key paths to columns; the stand-in reads fields by name, so the path is the key. */
public class OsKeyPathMapping {
}
