/*
 * A single no-argument method that returns an object on each call.
 */
package provider2;

public interface Supplier {

    Object get();
}
