/*
 * Mutable clip edges along one axis plus the translation, read and written by ClipProperty.
 */
package app.animation;

public final class ClipState {
    public int left;
    public int right;
    public float translation;

    public ClipState(int left, int right, float translation) {
        this.left = left;
        this.right = right;
        this.translation = translation;
    }

    public ClipState() {
    }
}
