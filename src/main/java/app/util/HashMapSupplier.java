/*
 * A Kotlin zero-argument function object whose every call returns a new, empty HashMap; the shared
 * INSTANCE is created with arity 0.
 */
package app.util;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import java.util.HashMap;

public final class HashMapSupplier extends Lambda implements Function0 {

    public static final HashMapSupplier INSTANCE = new HashMapSupplier(0);

    public HashMapSupplier(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke() {
        return new HashMap();
    }
}
