package auth.api;

import app.api.call.ConnectionCallbacks;

import internal.PermissionRequest;

import services.ServiceRegistry;

import common.Feature;

import java.util.Set;

/**
 * A client for one named endpoint that can be connected, disconnected or reset, and can request
 * permissions for scopes.
 */
public interface ApiClient {
    Feature[] getAvailableFeatures();
    String getEndpointName();
    int getMinVersion();
    void setAccountName(String accountName);
    void reset();
    boolean isConnected();
    void connect(ServiceRegistry serviceRegistry);
    void disconnect();
    void setCallbacks(ConnectionCallbacks connectionCallbacks);
    Set getRequestedScopes();
    void requestPermissions(PermissionRequest request, Set scopes);
    boolean isAvailable();
    boolean isReady();
}
