/*
 * Contract for combining two ints and for getting an int value and a size from an Integer.
 */
package swipe;

public interface IntResolver {
    int combine(int left, int right);
    int toIntValue(Integer val);
    int sizeOf(Integer val);
}
