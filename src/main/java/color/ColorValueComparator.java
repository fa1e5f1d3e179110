package color;

import app.helpers2.AppUtils;
import app.helpers2.NapHelpers;

import image.ImageBinding;

import java.util.Comparator;

/**
 * Orders ImageBinding values by their swatch score; any other type fails the cast. Each call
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
    Double valueOf = NapHelpers.scoreSwatchTarget((ImageBinding) obj, this.colorSet, ColorLookup.getInterpolatedColor(((ImageBinding) obj).color, this.darkTheme));
    Double valueOf2 = NapHelpers.scoreSwatchTarget((ImageBinding) obj2, this.colorSet, ColorLookup.getInterpolatedColor(((ImageBinding) obj2).color, this.darkTheme));
    return AppUtils.compareValues(valueOf, valueOf2);
  }
}
