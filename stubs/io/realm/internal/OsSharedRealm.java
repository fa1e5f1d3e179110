/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm.internal;

import io.realm.RealmConfiguration;

/** The native shared Realm; here only what compaction asks of it. */
public class OsSharedRealm {
    public final RealmConfiguration configuration;
    /** The primary key field of a class by its name, or null. */
    public java.util.function.Function<String, String> primaryKeys = className -> null;

    public OsSharedRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public static OsSharedRealm getInstance(RealmConfiguration configuration, VersionID version) {
        return new OsSharedRealm(configuration);
    }

    /** Data kept in memory leaves no file space to reclaim. */
    public boolean compact() {
        return true;
    }

    public void close() {
    }

    /** Which version of the data an instance reads. */
    public static final class VersionID {
        public static final VersionID LIVE = new VersionID();

        private VersionID() {
        }
    }
}
