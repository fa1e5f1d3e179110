// Stand-in for androidx.palette's default filter (package-private in Palette): it drops colours
// close to black or white and those near the red I-line of skin tones.
package d0;

public final class e {
    public static final c_2 a = (rgb, hsl) -> !(hsl[2] <= 0.05f) && !(hsl[2] >= 0.95f)
            && !(hsl[0] >= 10f && hsl[0] <= 37f && hsl[1] <= 0.82f);

    private e() {
    }
}
