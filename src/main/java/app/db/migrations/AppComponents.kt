package app.db.migrations

import android.content.SharedPreferences
import io.realm.DynamicRealm
import io.realm.RealmMigration

/**
 * The migration that ComponentProvider puts on the realm configuration: it keeps the preferences
 * that a migration step may need and hands each version change to [migrationRunner].
 */
class AppComponents(
    val sharedPreferences: SharedPreferences,
    val preferencesStore: PreferencesStore,
    val migrationRunner: MigrationRunner,
) : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        migrationRunner.run(realm, oldVersion, newVersion)
    }
}
