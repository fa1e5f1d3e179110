/* In-memory stand-in for Realm Java, whose native core cannot load on the JVM. */
package io.realm;

/** Brings the data of an older schema version up to the configured one. */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
