package app.util;

import h6.h_2;

import g6.a_2;

import java.util.HashMap;

public final class HashMapSupplier extends h_2 implements a_2 {

    public static final HashMapSupplier INSTANCE = new HashMapSupplier(0);

    public HashMapSupplier(int arity) {
        super(arity);
    }

    /**
     * Returns a new empty HashMap on every call, never a shared one.
     */
    @Override
    public final Object b() {
        return new HashMap();
    }
}
