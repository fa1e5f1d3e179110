// Stand-in for datatransport's CctTransportBackend (transport-backend-cct), whose data encoder and
// read timeout are private: app.data.ActionWrapper.sendRequest (its doSend) reads them.
package net.melvinor;

import app.layout.ViewDelegate;

public final class ResourceClient {
    public final ViewDelegate encoder;
    public final int readTimeout;

    public ResourceClient(ViewDelegate encoder, int readTimeout) {
        this.encoder = encoder;
        this.readTimeout = readTimeout;
    }
}
