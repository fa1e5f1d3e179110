/*
 * Holds a fixed, ascending array of twelve resource attribute ids in one static field; the
 * abstract class adds no behavior of its own.
 */
package app.res.attrs;

public abstract class ResourceAttrs {
    public static final int[] ATTRS = {
            16842948,
            16842987,
            16842993,
            2130969101,
            2130969102,
            2130969103,
            2130969104,
            2130969105,
            2130969291,
            2130969633,
            2130969704,
            2130969719
    };
}
