// Stand-in for the Play Billing client's internals (its inlined protobuf-lite runtime, see H0.b).
// The decoders' registers (ArrayDecoders.Registers): a holds an int result, b a long one, c an
// object one. app.data.ActionWrapper builds its HTTP answer in the same shape: (code, redirect
// URL, next request wait) go to a, c and b.
package com.google.android.gms.internal.play_billing;

import java.net.URL;

public final class k_2 {
    public int a;
    public long b;
    public Object c;

    public k_2() {
    }

    public k_2(int code, URL redirect, long nextRequestMillis) {
        this.a = code;
        this.c = redirect;
        this.b = nextRequestMillis;
    }
}
