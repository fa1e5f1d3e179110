/*
 * An ApiClient with one more operation, disconnect2.
 */
package app.service;

import auth.api.ApiClient;

public interface ConnectedClient extends ApiClient {
    void disconnect2();
}
