/*
 * Abstract factory for ApiClient instances: subclasses build a client from a context, a Looper,
 * client settings, an untyped options object and the two listener arguments, a StatusListener and
 * a ResultCallback.
 */
package app.service;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.internal.ClientSettings;

import app.range.AndroidUtils;

import auth.api.ApiClient;
import auth.api.ResultCallback;
import auth.api.StatusListener;

public abstract class ClientBuilder extends AndroidUtils {
    public abstract ApiClient createClient(Context context,
                                           Looper looper,
                                           ClientSettings clientSettings,
                                           Object options,
                                           StatusListener connectedListener,
                                           ResultCallback connectionFailedListener);
}
