package util;

/**
 * Supplies one result on request.
 */
public interface ResultSupplier {
    Object get();
}
