// Stand-in for androidx.palette's swatch filter as the palette builder's inlined copy names it
// (d0.c_2); it is the library's public Palette.Filter.
package d0;

import androidx.palette.graphics.Palette;

public interface c_2 extends Palette.Filter {
}
