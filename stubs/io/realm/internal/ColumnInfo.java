/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm.internal;

/** The columns of a class; the stand-in reads fields by name and needs no column keys. */
public class ColumnInfo {
}
