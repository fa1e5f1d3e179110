package t6;

public final class f_2 implements X5.Continuation {
    /**
     * A singleton continuation with context X5.j_2.d that ignores any result passed to j.
     */
    public static final f_2 d = new f_2();

    @Override
    public final X5.i_2 i() {
        return X5.j_2.d;
    }

    @Override
    public final void j(Object result) {
    }
}
