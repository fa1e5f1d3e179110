/*
 * Abstract pair of operations on a b: a boolean check and a continuation array.
 */
package t6;

import kotlin.coroutines.Continuation;

public abstract class d_2 {

    public abstract boolean a(b avengers);

    public abstract Continuation[] b(b avengers);
}
