package t6;

import g6.p_2;

/**
 * Every operation is forwarded to e unchanged. d only carries the cause along.
 */
public final class e implements X5.i_2 {

    public final X5.i_2 e;
    public final Throwable d;

    public e(X5.i_2 context, Throwable cause) {
        this.d = cause;
        this.e = context;
    }

    @Override
    public final X5.g_2 c(X5.h_2 key) {
        return this.e.c(key);
    }

    @Override
    public final Object d(Object initial, p_2 operation) {
        return this.e.d(initial, operation);
    }

    @Override
    public final X5.i_2 k(X5.h_2 key) {
        return this.e.k(key);
    }

    @Override
    public final X5.i_2 l(X5.i_2 context) {
        return this.e.l(context);
    }
}
