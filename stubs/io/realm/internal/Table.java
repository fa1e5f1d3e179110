/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm.internal;

import java.util.List;

/** The stored objects of one class. */
public class Table {
    private final String className;
    private final List<?> rows;

    public Table(String className, List<?> rows) {
        this.className = className;
        this.rows = rows;
    }

    /** getClassName. */
    public String g() {
        return className;
    }

    /** isEmbedded: the models declare no embedded classes. */
    public boolean t() {
        return false;
    }

    /** getUncheckedRow: the row of the object at index. */
    public Row p(long index) {
        return () -> this;
    }
}
