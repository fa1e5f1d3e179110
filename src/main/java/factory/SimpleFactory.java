/*
 * Creates an Observable for a type, with no CodecChain involved.
 */
package factory;

import stream.Observable;

public interface SimpleFactory {
    Observable create(Class<?> type);
}
