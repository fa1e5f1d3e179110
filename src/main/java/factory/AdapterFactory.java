/*
 * Creates an Observable for a type, using the given CodecChain.
 */
package factory;

import codec.core.CodecChain;

import stream.Observable;

public interface AdapterFactory {
    Observable create(CodecChain chain, Class<?> type);
}
