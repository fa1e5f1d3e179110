/*
 * Holds one mutable alpha value, starting fully opaque at 255.
 */
package app.ui;

public final class AlphaHolder {

    public int alpha = 255;
}
