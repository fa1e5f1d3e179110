package t6;

import kotlin.coroutines.Continuation;

public abstract class c_2 {

    /**
     * A shared empty array, so callers do not need to allocate empty ones.
     */
    public static final Continuation[] a = new Continuation[0];
    public static final H0.a_2 b = new H0.a_2("NULL");

}
