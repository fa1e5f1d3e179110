// Stand-in for the Play services client manager's internals (GoogleApiManager keeps its connection
// map, its per-API connection and its service-connection state private): just what
// DispatchRunnable's kind 1 reads. Sign-in services are not rebuilt; nothing here connects.
package app.api.call

import auth.api.ApiClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.common.internal.IAccountAccessor
import java.util.concurrent.ConcurrentHashMap

/** The manager's open connections, one per API key. */
class ApiManager {
    @JvmField
    val connections: MutableMap<ApiKey, ApiConnection> = ConcurrentHashMap()
}

/** One API's connection: a failed connect is handed to its listener. */
class ApiConnection(private val listener: OnConnectionFailedListener?) {
    fun onConnectionFailed(result: ConnectionResult, error: Exception?) {
        listener?.onConnectionFailed(result)
    }
}

/** The state of one client's service connection that the manager's connect result updates. */
class FindState(
    @JvmField val manager: ApiManager,
    @JvmField val apiKey: ApiKey,
    @JvmField val client: ApiClient,
) {
    @JvmField
    var connected = false
    @JvmField
    var accountAccessor: IAccountAccessor? = null
    @JvmField
    var scopes: Set<*> = emptySet<Any?>()
}
