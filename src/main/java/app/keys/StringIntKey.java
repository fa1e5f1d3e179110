/*
 * Hash key made of a mutable name and an integer index, compared by value.
 */
package app.keys;

import app.solver.DateTimePrinter;

public final class StringIntKey {
    public String name;
    public int index;
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StringIntKey)) return false;
        StringIntKey other = (StringIntKey) o;
        if (this.index != other.index) return false;
        // A null name throws NullPointerException here and in hashCode, so name must be set before
        // the key is compared or hashed.
        if (!this.name.equals(other.name)) return false;
        return true;
    }
    @Override
    public final int hashCode() {
        int result = 0;
        // Both fields feed the hash, so neither may change while the key sits in a hash map or
        // set.
        result += this.name.hashCode() * 31;
        result += DateTimePrinter.hashCodeOf(this.index);
        return result;
    }
}
