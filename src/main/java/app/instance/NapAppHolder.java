/*
 * Holds one NapApp instance in a public static mutable field.
 */
package app.instance;

import io.leao.nap.NapApp;

public final class NapAppHolder {
    public static NapApp application;
}
