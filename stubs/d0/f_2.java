// Stand-in for androidx.palette's Target internals (its saturation, lightness and weight arrays
// are package-private there). NapHelpers.findDominantSwatch scores swatches against these.
// Each of d..i copies one of the library's public targets through its public getters.
package d0;

import androidx.palette.graphics.Target;

public final class f_2 {
    public static final f_2 d = new f_2(Target.LIGHT_VIBRANT);
    public static final f_2 e = new f_2(Target.VIBRANT);
    public static final f_2 f = new f_2(Target.DARK_VIBRANT);
    public static final f_2 g = new f_2(Target.LIGHT_MUTED);
    public static final f_2 h = new f_2(Target.MUTED);
    public static final f_2 i = new f_2(Target.DARK_MUTED);

    /** Saturation: minimum, target, maximum. */
    public final float[] a;
    /** Lightness: minimum, target, maximum. */
    public final float[] b;
    /** Weights of saturation, lightness and population. */
    public final float[] c;

    public f_2(Target target) {
        this.a = new float[] {target.getMinimumSaturation(), target.getTargetSaturation(), target.getMaximumSaturation()};
        this.b = new float[] {target.getMinimumLightness(), target.getTargetLightness(), target.getMaximumLightness()};
        this.c = new float[] {target.getSaturationWeight(), target.getLightnessWeight(), target.getPopulationWeight()};
    }
}
