package cache;

import android.util.SparseArray;

/** Resolved theme attribute values, by attribute id (a null value is cached too). */
public final class AttributeCache {
    public final SparseArray<Object> values = new SparseArray<>();
}
