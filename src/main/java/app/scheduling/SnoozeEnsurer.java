/*
 * Holds one mutable NapApp reference, with no constructor logic or methods.
 */
package app.scheduling;

import io.leao.nap.NapApp;

public final class SnoozeEnsurer {
    public NapApp app;
}
