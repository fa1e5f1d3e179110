// Stand-in for androidx.palette's ColorCutQuantizer (package-private there): quantizes pixels to
// at most 16 swatches, dropping colours the filters reject; c holds the swatches. The work is
// handed to the library's Palette.Builder over a one-row bitmap of the pixels, unscaled.
package d0;

import android.graphics.Bitmap;

import androidx.palette.graphics.Palette;

import java.util.ArrayList;

public final class b {
    public final ArrayList<Palette.Swatch> c;

    public b(int[] pixels, c_2[] filters) {
        Bitmap bitmap = Bitmap.createBitmap(pixels, pixels.length, 1, Bitmap.Config.ARGB_8888);
        Palette.Builder builder = new Palette.Builder(bitmap).maximumColorCount(16).resizeBitmapArea(0)
                .clearFilters().clearTargets();
        if (filters != null) {
            for (c_2 filter : filters) {
                builder.addFilter(filter);
            }
        }
        this.c = new ArrayList<>(builder.generate().getSwatches());
    }
}
