/*
 * Shared constants: an empty Continuation array and a coroutine Symbol labelled NULL.
 */
package t6;

import kotlin.coroutines.Continuation;

public abstract class c_2 {

    public static final Continuation[] a = new Continuation[0];
    public static final kotlinx.coroutines.internal.Symbol b = new kotlinx.coroutines.internal.Symbol("NULL");

}
