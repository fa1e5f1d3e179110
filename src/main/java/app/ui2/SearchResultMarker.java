/*
 * Empty marker interface with no members for implementers to provide.
 */
package app.ui2;

public interface SearchResultMarker {}
