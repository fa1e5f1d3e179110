package app.notification3;

import android.content.SharedPreferences;
import android.os.Handler;

import app.ipc.IpcInvokeFunction;
import app.ipc.IpcServiceConnector;

import interruption.PendingModeChange;

import io.leao.nap.service.nls.listener.NotificationListener;

import scoped.ScopedProvider;

/**
 * Listener-process side of the nap interruption mode. Modes: 0 all, 1 priority, 2 alarms, 3 none.
 * The main process asks for the mode its naps need (NlsManager.cancelById); the mode the system
 * then reports is applied and sent back to the main process (setFilterMode).
 */
public final class NapInterruptionModeSetter {
    /** System interruption filter for each mode. */
    private static final int[] FILTERS = {1, 2, 4, 3};
    /** How long a requested mode waits for the system's answer. */
    private static final long PENDING_TIMEOUT_MILLIS = 5000L;

    public final Handler handler;
    public final SharedPreferences sharedPreferences;
    public final ScopedProvider listenerProvider;
    public final IpcServiceConnector ipcServiceConnector;
    public final PendingModeChange pendingModeChange = new PendingModeChange(this);
    public int currentMode;
    public Integer appliedMode;
    /** Whether the interruption mode follows the naps (the automatic-mode setting). */
    public boolean automatic;

    public NapInterruptionModeSetter(Handler handler, SharedPreferences sharedPreferences, ScopedProvider listenerProvider, IpcServiceConnector ipcServiceConnector) {
        this.handler = handler;
        this.sharedPreferences = sharedPreferences;
        this.listenerProvider = listenerProvider;
        this.ipcServiceConnector = ipcServiceConnector;
    }

    /** The same mapping as NotificationListener.onInterruptionFilterChanged. */
    public synchronized void onInterruptionFilterChanged(int filter) {
        int napMode = filter == 2 ? 1 : filter == 3 ? 3 : filter == 4 ? 2 : 0;
        currentMode = napMode;
        Integer pendingMode = (Integer) pendingModeChange.pendingMode;
        boolean matchesPending = pendingMode != null && pendingMode.intValue() == napMode;
        cancelPending();
        if (!matchesPending || appliedMode == null || napMode < appliedMode.intValue()) {
            applyMode(napMode);
        }
        notifyModeChanged(napMode);
    }

    /** Asks the system for the filter of napMode, while the automatic mode is on. */
    public synchronized void requestMode(int napMode) {
        NotificationListener listener = (NotificationListener) listenerProvider.get();
        if (!automatic || listener == null || napMode < 0 || napMode >= FILTERS.length || napMode == currentMode) {
            return;
        }
        cancelPending();
        pendingModeChange.pendingMode = napMode;
        handler.postDelayed(pendingModeChange, PENDING_TIMEOUT_MILLIS);
        listener.requestInterruptionFilter(FILTERS[napMode]);
    }

    public synchronized void applyMode(int napMode) {
        appliedMode = napMode;
    }

    public synchronized void notifyModeChanged(int napMode) {
        ipcServiceConnector.runOnService(new IpcInvokeFunction(napMode, 1));
    }

    /** Notification access was withdrawn: nothing is applied any more. */
    public synchronized void onListenerDisabled() {
        cancelPending();
        appliedMode = null;
        currentMode = 0;
    }

    public synchronized void onListenerDisconnected() {
        cancelPending();
    }

    private void cancelPending() {
        if (pendingModeChange.pendingMode != null) {
            handler.removeCallbacks(pendingModeChange);
            pendingModeChange.pendingMode = null;
        }
    }
}
