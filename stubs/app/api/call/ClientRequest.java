// Stand-in for the Play services client manager's per-client connection (obfuscated internal):
// the connected client and the listeners registered on it, by listener key.
package app.api.call;

import java.util.HashMap;
import java.util.Map;

public final class ClientRequest {
    public final Object client;
    public final Map registeredListeners = new HashMap();

    public ClientRequest(Object client) {
        this.client = client;
    }
}
