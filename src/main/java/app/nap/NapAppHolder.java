/*
 * Keeps one NapApp reference, fixed at construction, for later reads.
 */
package app.nap;

import io.leao.nap.NapApp;

public final class NapAppHolder {
    public final NapApp app;


    public NapAppHolder(NapApp app) {
        this.app = app;
    }
}
