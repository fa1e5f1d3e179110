/*
 * Appends lines to files under the app's logs directory while holding an exclusive file lock.
 * appendToFile creates the directory if needed, opens the file in append mode and passes its
 * channel to tryLockWithRetry, which polls for the lock and runs the trim-and-append step once it
 * is held. An exception during the write is swallowed, so a logging failure does not reach the
 * caller.
 */
package app.logging

import app.realm.DispatcherHolder
import app.realm.RealmFlowHolder
import io.leao.nap.NapApp
import java.io.File
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.plus

internal class ErrorLogger(
    @JvmField val app: NapApp,
    dispatchers: DispatcherHolder,
    processScope: RealmFlowHolder,
) {
    /**
     * Process-level scope combined with the IO dispatcher.
     */
    val scope = processScope + dispatchers.ioDispatcher

    companion object {
        suspend fun appendToFile(logger: ErrorLogger, fileName: String, line: String) {
            try {
                val logsDir = File(logger.app.filesDir, "logs")
                if (!logsDir.exists()) logsDir.mkdirs()
                val file = File(logsDir, fileName)

                FileOutputStream(file, true).use { fos ->
                    val channel = fos.channel
                    // With 10 attempts and 1000 ms waits, a held lock is retried for about 10 s
                    // before the line is dropped.
                    logger.tryLockWithRetry(
                        maxAttempts = 10, delayMillis = 1000L,
                        channel = channel,
                        action = { TrimAndAppendLine(logger, file, fos, line, null).invokeSuspend(Unit) }
                    )
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Tries to lock [channel] up to [maxAttempts] times, waiting [delayMillis] after each failed
     * attempt, and runs [action] once the lock is held. Returns null if no attempt succeeded.
     */
    suspend fun <T> tryLockWithRetry(
        channel: FileChannel,
        maxAttempts: Int,
        delayMillis: Long,
        action: suspend () -> T
    ): T? {
        var attempt = 0
        while (attempt < maxAttempts) {
            val lock = try {
                // Requests an exclusive lock over the whole file; a lock held elsewhere gives
                // null, and an exception also counts as a failed attempt.
                channel.tryLock(0, Long.MAX_VALUE, false)
            } catch (e: Exception) {
                null
            }
            if (lock != null) {
                return action()
            }
            delay(delayMillis)
            attempt++
        }
        return null
    }
}
