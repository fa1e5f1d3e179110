package app.logging

import app.di.SingletonComponentImpl
import io.leao.nap.NapApp
import kotlinx.coroutines.launch

/**
 * Logs an error code, with the error's class name and a message when given, as one line of the
 * app's errors.log (ErrorLogWriteJob), written in the ErrorLogger's scope so callers never block.
 * The last argument is the mask of the arguments the caller left at their defaults (null).
 */
object Logger2 {
    @JvmStatic
    fun log(code: Int, error: Exception?, message: String?, defaults: Int) {
        val component = NapApp.entryPoint as? SingletonComponentImpl ?: return
        val logger = component.errorLoggerProvider.get()
        logger.scope.launch { ErrorLogWriteJob(code, error, message, logger).run() }
    }

    @JvmStatic
    fun v(code: Int, error: Exception?, message: String?, defaults: Int) = log(code, error, message, defaults)
}
