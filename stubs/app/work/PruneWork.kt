// Stand-ins for WorkManager internals behind DispatchRunnable kind 2 (PruneWorkRunnable's state and
// WorkSpecDao_Impl's prepared statement are private there): the work database whose finished work
// specs with no dependents left are deleted.
package app.work

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement

/** What the prune task works on. */
class WorkerCompleter(@JvmField val database: WorkSpecDatabase)

/** The work database, seen through its work spec store. */
class WorkSpecDatabase(private val store: WorkSpecStore) {
    fun workSpecStore(): WorkSpecStore = store
}

/** The work spec table and its prune statement. */
class WorkSpecStore(@JvmField val database: RoomDatabase) {
    /** Deletes the finished specs (succeeded 2, failed 3, cancelled 5) that no unfinished spec depends on. */
    @JvmField
    val pruneStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery(): String =
            "DELETE FROM workspec WHERE state IN (2, 3, 5) AND id NOT IN (SELECT prerequisite_id FROM dependency" +
                " WHERE work_spec_id IN (SELECT id FROM workspec WHERE state NOT IN (2, 3, 5)))"
    }
}
