package app.cache.key;

import L0.e;

import T3.i_2;

import java.security.MessageDigest;

public final class ObjectKey implements e {
    public final Object value;

    public ObjectKey(Object value) {
        // value must be non-null, since equals, hashCode and the digest all dereference it.
        i_2.h(value, "Argument must not be null");
        this.value = value;
    }

    @Override
    public void a(MessageDigest messageDigest) {
        // The digest is built from value's toString text, encoded with the charset e.a.
        messageDigest.update(value.toString().getBytes(e.a));
    }

    @Override
    public boolean equals(Object o) {
        // Equality and the hash both delegate to the wrapped value.
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return this.value.equals(other.value);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + this.value + '}';
    }
}
