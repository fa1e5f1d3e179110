package color;

import app.helpers2.AppUtils;
import app.helpers2.NapHelpers;

import androidx.palette.graphics.Palette;

import java.util.Comparator;

/**
 * Orders Palette.Swatch values by their swatch score; any other type fails the cast. Each call
 * rescores both sides, though the HSL lookup is cached per colour.
 */
public final class ColorValueComparator implements Comparator {
  public final int colorSet;
  public final boolean darkTheme;

  public ColorValueComparator(int colorSet, boolean z) {
    this.darkTheme = z;
    this.colorSet = colorSet;
  }

  @Override
  public final int compare(Object obj, Object obj2) {
    Double valueOf = NapHelpers.scoreSwatchTarget((Palette.Swatch) obj, this.colorSet, ColorLookup.getInterpolatedColor(((Palette.Swatch) obj).getRgb(), this.darkTheme));
    Double valueOf2 = NapHelpers.scoreSwatchTarget((Palette.Swatch) obj2, this.colorSet, ColorLookup.getInterpolatedColor(((Palette.Swatch) obj2).getRgb(), this.darkTheme));
    return AppUtils.compareValues(valueOf, valueOf2);
  }
}
