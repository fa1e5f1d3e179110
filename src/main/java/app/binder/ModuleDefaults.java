/*
 * Abstract holder of a zero default constant; its static initializer fetches the class loader and
 * discards it.
 */
package app.binder;

public abstract class ModuleDefaults {
    public static final int DEFAULT_VALUE = 0;

    static {
        ModuleDefaults.class.getClassLoader();
    }
}
