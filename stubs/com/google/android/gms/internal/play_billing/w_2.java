// Stand-in for the Play Billing client's internals (its billing log messages, see H0.b): the builder
// of a log entry (F0_2). e is the entry being built, c() makes it writable again after a(), a()
// returns it.
package com.google.android.gms.internal.play_billing;

public final class w_2 {
    public F0_2 e;
    private boolean built;

    w_2(F0_2 entry) {
        this.e = entry;
    }

    /** Copies the entry before the next change once it has been handed out by a(). */
    public void c() {
        if (built) {
            F0_2 copy = new F0_2();
            copy.clientInfo = e.clientInfo;
            copy.event = e.event;
            copy.result = e.result;
            e = copy;
            built = false;
        }
    }

    public F0_2 a() {
        built = true;
        return e;
    }
}
