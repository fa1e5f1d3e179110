package app.db.migrations

import io.realm.DynamicRealm

/**
 * Runs the schema steps between two versions. The steps that change the schema of older versions
 * are not part of this build, so data stored under an older schema version is refused rather than
 * opened in a shape the models do not match.
 */
class MigrationRunner {
    fun run(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        throw IllegalStateException("No migration from realm schema version $oldVersion to $newVersion")
    }
}
