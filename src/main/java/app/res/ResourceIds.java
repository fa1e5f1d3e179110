package app.res;

/**
 * Holds one attribute resource id, which is addressed at index 0.
 */
public abstract class ResourceIds {
    // attribute resource ids
    public static final int[] attributes = {2130969039};
}
