/*
 * Marker interface extending javax.inject.Provider, with no members of its own.
 */
package app.provider;

public interface Provider extends javax.inject.Provider {
}
