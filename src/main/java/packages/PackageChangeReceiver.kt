package packages

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.di.SingletonComponentImpl
import io.leao.nap.NapApp

/**
 * Registered while the app is in use (NapAppLifecycleObserver.onStart, unregistered by the
 * shutdown): a package that is installed or removed gets its record updated.
 */
object PackageChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        // The broadcasts carry the package as a package: URI.
        val packageName = intent?.data?.schemeSpecificPart ?: return
        val component = NapApp.entryPoint as SingletonComponentImpl
        component.installedPackageRepositoryProvider.get().startUpdater(packageName)
    }
}
