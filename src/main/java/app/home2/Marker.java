/*
 * Declares an empty marker interface with no methods or constants.
 */
package app.home2;

public interface Marker {
}
