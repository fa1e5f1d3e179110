/*
 * Realm callback that gathers configuration into a NotificationState and sends it to the IPC
 * client held by IpcServiceMain. It reads a numeric aggregate of Podcast.pendingIntentSeqNum, two
 * boolean preferences with resource defaults, the ignored Episode records and filter rules built
 * from StringResources.queryAll. When enabled, it then runs an ExpiryState transaction before the
 * sync call. ConfigurationManager supplies the preferences and the filter cache.
 */
package app.rules.store;

import io.leao.nap.NapApp;
import io.leao.nap.R;
import io.leao.nap.service.ipc.IpcServiceMain;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import app.episodes.Episode;
import app.episodes.ExpiryState;
import app.episodes.Podcast;

import app.instance.NapAppHolder;

import app.notification5.NotificationState;
import app.notification5.NotificationRules;

import app.notify.util.NotificationUtils;

import app.view3.ViewHelper;

import app.ipc.IIpcClientNls;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.RemoteException;

import java.util.ArrayList;

import app.resources.StringResources;

public final class ConfigurationSyncAction extends Lambda implements Function1 {
    public final ConfigurationManager configurationManager;
    public final boolean isEnabled;
    public final IpcServiceMain ipcService;

    /**
     * isEnabled decides whether the ExpiryState transaction runs; ipcService must not be null,
     * because its serviceBridge is read on every call.
     */
    public ConfigurationSyncAction(ConfigurationManager configurationManager, boolean z, IpcServiceMain ipcServiceMain) {
        super(1);
        this.configurationManager = configurationManager;
        this.isEnabled = z;
        this.ipcService = ipcServiceMain;
    }

    @Override
    public final Object invoke(Object obj) {
        long seqNum;
        Realm realm = (Realm) obj;
        Intrinsics.checkNotNullParameter(realm, "realm");
        ConfigurationManager configurationManager = this.configurationManager;
        configurationManager.getClass();
        // When the query yields null, seqNum becomes Long.MIN_VALUE, and that value is passed both
        // to NotificationState and to the transaction.
        Number numberMax = realm.where(Podcast.class).q("pendingIntentSeqNum");
        if (numberMax != null) {
            seqNum = numberMax.longValue();
        } else {
            seqNum = Long.MIN_VALUE;
        }
        SharedPreferences sharedPreferences = configurationManager.sharedPreferences;
        Intrinsics.checkNotNullParameter(sharedPreferences, "$receiver");
        // NapAppHolder.application must be set before invoke; otherwise each of these reads throws
        // the uninitialized-property exception.
        Context context = NapAppHolder.application;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("application");
            throw null;
        }
        String automaticKey = context.getString(R.string.settings_key_interruption_mode_automatic);
        NapApp application = NapAppHolder.application;
        if (application == null) {
            Intrinsics.throwUninitializedPropertyAccessException("application");
            throw null;
        }
        // The preference key and its default both come from resources; the stored value is used
        // when present, and the boolean resource only when the key is absent.
        boolean z = sharedPreferences.getBoolean(automaticKey, StringResources.getBooleanRes(application, R.bool.settings_interruption_mode_automatic_default));
        Context context2 = NapAppHolder.application;
        if (context2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("application");
            throw null;
        }
        String silentCallsKey = context2.getString(R.string.settings_key_pause_silent_outgoing_calls);
        NapApp application2 = NapAppHolder.application;
        if (application2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("application");
            throw null;
        }
        boolean pauseSilentCalls = sharedPreferences.getBoolean(silentCallsKey, StringResources.getBooleanRes(application2, R.bool.settings_silent_outgoing_calls_default));
        RealmQuery query = realm.where(Episode.class);
        // Only episodes whose isIgnored is true are copied into the list sent in the state.
        query.h("isIgnored", Boolean.TRUE);
        ArrayList arrayList = NotificationUtils.toItemList(query.j());
        RealmResults results = StringResources.queryAll(realm);
        NotificationRules notificationRules = ViewHelper.collectFilterRules(configurationManager.filterDataManager, results);
        NotificationState notificationState = new NotificationState(seqNum, z, pauseSilentCalls, arrayList, notificationRules);
        if (this.isEnabled) {
            // At least one ExpiryState must exist: checkNotNull throws NullPointerException if the
            // lookup returns null.
            Object next = realm.where(ExpiryState.class).l();
            Intrinsics.checkNotNull(next);
            ExpiryState expiryState = (ExpiryState) next;
            // The transaction receives the same seqNum that is sent to the client.
            realm.n(new ExpiryStateTransaction(0, seqNum, expiryState));
        }
        IpcServiceMain ipcServiceMain = this.ipcService;
        IIpcClientNls serviceBridge = ipcServiceMain.serviceBridge;
        // With no bridge, the state is built but not sent anywhere.
        if (serviceBridge != null) {
            try {
                serviceBridge.syncState(notificationState);
            } catch (RemoteException unused) {
                // On RemoteException the bridge is cleared only if it is still the one that
                // failed, so a bridge replaced in the meantime is kept.
                if (Intrinsics.areEqual(ipcServiceMain.serviceBridge, serviceBridge)) {
                    ipcServiceMain.serviceBridge = null;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
