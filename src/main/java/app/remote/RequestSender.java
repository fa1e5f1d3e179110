package app.remote;

import app.episodes.Notification2;
import app.ipc.NlsIpcConnector;
import app.nap.realmtasks.RealmActionLambda;

import io.leao.nap.NapApp;

import java.util.Collection;

/**
 * Asks the notification listener process to cancel status-bar notifications: the request is the
 * array of their keys, handed to IIpcClientNls.cancelKeys over the IPC connection (nothing is
 * sent while the listener is not connected).
 */
public final class RequestSender {
    public final NapApp context;
    public final NlsIpcConnector connector;

    public RequestSender(NapApp context, NlsIpcConnector connector) {
        this.context = context;
        this.connector = connector;
    }

    /** The keys of the given notifications (Notification2), in their order. */
    public static String[] createRequest(Collection notifications) {
        String[] keys = new String[notifications.size()];
        int i = 0;
        for (Object notification : notifications) {
            keys[i++] = ((Notification2) notification).getKey();
        }
        return keys;
    }

    public static String[] wrapRequest(Collection notifications) {
        return createRequest(notifications);
    }

    public static String[] buildRequest(Collection notifications) {
        return createRequest(notifications);
    }

    public static String[] create(Collection notifications) {
        return createRequest(notifications);
    }

    public void send(Object keys) {
        this.connector.runIfConnected(new RealmActionLambda(11, keys));
    }
}
