// Stand-in for Play services' GmsClient as the shrunk build names it: app.telemetry.TelemetryClient
// (a copy of the client telemetry service's client) extends it and overrides its members under
// their shrunk names, which this base hands the real GmsClient's calls to: s = the service
// descriptor, t = the start action, n = the minimum APK version, u = whether to look the service
// up dynamically, o = the interface of the bound binder, q = the service request's extra
// arguments, p = the API's features.
package com.google.android.gms.common.internal;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;

public abstract class a_2 extends GmsClient {
    protected a_2(Context context, Looper looper, int serviceId, ClientSettings clientSettings,
            ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener connectionFailedListener) {
        super(context, looper, serviceId, clientSettings, connectionCallbacks, connectionFailedListener);
    }

    public abstract String s();

    public abstract String t();

    public abstract int n();

    public abstract boolean u();

    public abstract IInterface o(IBinder binder);

    public abstract Bundle q();

    public abstract Feature[] p();

    @Override
    protected String getServiceDescriptor() {
        return s();
    }

    @Override
    protected String getStartServiceAction() {
        return t();
    }

    @Override
    public int getMinApkVersion() {
        return n();
    }

    @Override
    protected boolean getUseDynamicLookup() {
        return u();
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        return o(binder);
    }

    @Override
    protected Bundle getGetServiceRequestExtraArgs() {
        return q();
    }

    @Override
    public Feature[] getApiFeatures() {
        return p();
    }
}
