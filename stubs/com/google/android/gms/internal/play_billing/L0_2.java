// Stand-in for the Play Billing client's internals, which talks to no store (see H0.b).
// An unmodifiable copy of a list.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class L0_2<E> extends AbstractList<E> {
    private final List<E> items;

    private L0_2(Collection<? extends E> items) {
        this.items = new ArrayList<>(items);
    }

    public static <E> L0_2<E> m(Collection<? extends E> items) {
        return new L0_2<>(items);
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
