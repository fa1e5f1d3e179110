/*
 * Holds one mutable static name, null until some code assigns it.
 */
package app.view3;

public final class AppConstants {
    public static String name;
}
