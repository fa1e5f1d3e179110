/*
 * Declares the contract for a client of a service endpoint. It covers feature, name and version
 * queries, connecting and disconnecting with progress callbacks, sign-out callbacks, and scope and
 * permission requests. Scopes travel as raw Sets.
 */
package auth.api;

import com.google.android.gms.common.internal.BaseGmsClient.SignOutCallbacks;

import com.google.android.gms.common.internal.IAccountAccessor;

import com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks;

import com.google.android.gms.common.Feature;

import java.util.Set;

public interface ApiClient {
    Feature[] getAvailableFeatures();
    String getEndpointName();
    int getMinVersion();
    void setAccountName(String accountName);
    void reset();
    boolean isConnected();
    void connect(ConnectionProgressReportCallbacks serviceRegistry);
    void disconnect();
    void setCallbacks(SignOutCallbacks connectionCallbacks);
    Set getRequestedScopes();
    void requestPermissions(IAccountAccessor request, Set scopes);
    boolean isAvailable();
    boolean isReady();
}
