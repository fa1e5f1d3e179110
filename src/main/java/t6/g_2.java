package t6;

public final class g_2 implements s6.c_2 {
    /**
     * A singleton collector that drops every value and returns U5.h_2.a immediately.
     */
    public static final g_2 d = new g_2();

    @Override
    public final Object a(Object ignored, X5.Continuation completion) {
        return U5.h_2.a;
    }
}
