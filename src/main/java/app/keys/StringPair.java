/*
 * Immutable pair of strings; without equals or hashCode overrides, two pairs match only when they
 * are the same object.
 */
package app.keys;

public final class StringPair {
    public final String first;
    public final String second;
    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
