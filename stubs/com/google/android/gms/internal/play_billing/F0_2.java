// Stand-in for the Play Billing client's internals (its billing log messages, see H0.b): the log
// entry that app.api.call.TaggedHolder's billing logger (kind 12) builds, with optional client
// info (o), an event (p) or a result (l). m() starts a builder (w_2).
package com.google.android.gms.internal.play_billing;

import java.nio.charset.StandardCharsets;

public final class F0_2 extends y_2 {
    public A0_2 clientInfo;
    public t0_2 event;
    public w0_2 result;

    public static w_2 m() {
        return new w_2(new F0_2());
    }

    public static void o(F0_2 entry, A0_2 clientInfo) {
        entry.clientInfo = clientInfo;
    }

    public static void p(F0_2 entry, t0_2 event) {
        entry.event = event;
    }

    public static void l(F0_2 entry, w0_2 result) {
        entry.result = result;
    }

    /** The payload handed to the log transport. */
    public byte[] toByteArray() {
        return toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return "BillingLogEntry{clientInfo=" + clientInfo + ", event=" + event + ", result=" + result + '}';
    }
}
