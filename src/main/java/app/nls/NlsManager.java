package app.nls;

import app.listener.ListenerRebinder;
import app.notification3.NapInterruptionModeSetter;
import app.notification3.NotificationAlerter;
import app.notification4.NotificationEventManager;
import app.notification4.NotificationPendingIntentHandler;
import app.notification4.SbnoIgnoreManager;
import app.notification5.NotificationRules;

import java.util.HashSet;
import java.util.List;

/**
 * Listener-process end of IIpcClientNls: IpcClientNlsStub hands every call from the main process
 * to this object, which passes it to the listener's components.
 */
public final class NlsManager {
    public final ListenerRebinder stateListener;
    public final NotificationPendingIntentHandler pendingIntentHandler;
    public final SbnoIgnoreManager sbnoIgnoreManager;
    public final NapInterruptionModeSetter interruptionModeSetter;
    public final NotificationAlerter notificationAlerter;
    public final NotificationDismissHandler dismissHandler;
    public final NotificationEventManager eventManager;
    /**
     * True until the first state sync from the main process; sent with registerListener, so the
     * main process knows that this process started afresh.
     */
    public volatile boolean clientId = true;
    /** The pause-on-silent-outgoing-calls setting, as last synced. */
    public volatile boolean pauseSilentCalls;

    public NlsManager(ListenerRebinder listenerRebinder, NotificationPendingIntentHandler pendingIntentHandler, SbnoIgnoreManager sbnoIgnoreManager, NapInterruptionModeSetter interruptionModeSetter, NotificationAlerter notificationAlerter, NotificationDismissHandler dismissHandler, NotificationEventManager eventManager) {
        this.stateListener = listenerRebinder;
        this.pendingIntentHandler = pendingIntentHandler;
        this.sbnoIgnoreManager = sbnoIgnoreManager;
        this.interruptionModeSetter = interruptionModeSetter;
        this.notificationAlerter = notificationAlerter;
        this.dismissHandler = dismissHandler;
        this.eventManager = eventManager;
    }

    /** The interruption mode the running naps need. */
    public void cancelById(int napMode) {
        interruptionModeSetter.requestMode(napMode);
    }

    /** The filter rules that decide which notifications are hidden. */
    public void postNotification(NotificationRules rules) {
        synchronized (notificationAlerter) {
            notificationAlerter.setFilters(rules);
        }
    }

    /** The automatic interruption mode setting. */
    public void setPaused(boolean automatic) {
        synchronized (interruptionModeSetter) {
            interruptionModeSetter.automatic = automatic;
        }
    }

    public void setEnabled(boolean pauseSilentCalls) {
        this.pauseSilentCalls = pauseSilentCalls;
    }

    /** The ignored packages; the active notifications are sent again with the new ignored flags. */
    public void addPendingKeys(List packages) {
        synchronized (sbnoIgnoreManager) {
            sbnoIgnoreManager.ignoredKeys = new HashSet(packages);
        }
        sbnoIgnoreManager.syncActiveNotifications();
    }
}
