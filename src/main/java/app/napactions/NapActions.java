package app.napactions;

import app.ipc.NlsIpcConnector;

/** What a nap's actions reach: the connection to the notification-listener process. */
public final class NapActions {
    public final NlsIpcConnector launcher;

    public NapActions(NlsIpcConnector launcher) {
        this.launcher = launcher;
    }
}
