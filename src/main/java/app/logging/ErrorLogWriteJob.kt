/*
 * Builds one comma-separated line and appends it to errors.log.
 */
package app.logging

internal class ErrorLogWriteJob(
    private val code: Int,
    private val error: Exception?,
    private val message: String?,
    private val logger: ErrorLogger
) {
    suspend fun run() {
        // For example, code 7 with no error and message "x" gives "52, <millis>, 7, x".
        var line = "52, ${System.currentTimeMillis()}, $code".run {
            error?.let { "$this, ${it.javaClass.simpleName}" } ?: this
        }.run {
            message?.let { "$this, $it" } ?: this
        }
        ErrorLogger.appendToFile(logger, "errors.log", line)
    }
}
