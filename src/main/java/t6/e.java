/*
 * Coroutine context that forwards get, fold, minusKey and plus to the wrapped context e while also
 * carrying the Throwable d, which none of these methods read. Because plus and minusKey return
 * results built from e alone, what they return no longer carries d.
 */
package t6;

import kotlin.jvm.functions.Function2;

public final class e implements kotlin.coroutines.CoroutineContext {

    public final kotlin.coroutines.CoroutineContext e;
    public final Throwable d;

    public e(kotlin.coroutines.CoroutineContext context, Throwable cause) {
        this.d = cause;
        this.e = context;
    }

    @Override
    public final kotlin.coroutines.CoroutineContext.Element get(kotlin.coroutines.CoroutineContext.Key key) {
        return this.e.get(key);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        return this.e.fold(initial, operation);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext minusKey(kotlin.coroutines.CoroutineContext.Key key) {
        return this.e.minusKey(key);
    }

    @Override
    public final kotlin.coroutines.CoroutineContext plus(kotlin.coroutines.CoroutineContext context) {
        return this.e.plus(context);
    }
}
