/*
 * Builds the values behind ColorLookup's lazies. Variants 2 and 3 return sorted lists of colour
 * integers, and variants 0 and 1 turn those lists into HslColor arrays. Variant 4 and any other
 * value return empty SparseArray caches. Because variants 0 and 1 read ColorLookup.lightTable and
 * darkTable, building a reference array first forces its source list.
 */
package color;

import N6.w_2;

import app.helpers.AppHelpers;

import kotlin.collections.CollectionsKt;

import android.util.SparseArray;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

/**
 * Lazy factory for the ColorLookup tables. variant selects what invoke() builds, and each call
 * returns a new object.
 */
public final class ColorPalette extends Lambda implements Function0 {
	/**
	 * Variants 4 and 5 back ColorLookup's two caches, 0 and 1 its reference arrays, and 2 and 3
	 * the lists those arrays are built from.
	 */
	public static final ColorPalette darkColors 	= new ColorPalette(0, 4); 
	public static final ColorPalette 	basicColors = new ColorPalette(0, 0); 
	public static final ColorPalette 	hueColors 	= new ColorPalette(0, 1); 
	public static final ColorPalette 	materialColors= new ColorPalette(0, 2);
	public static final ColorPalette			lightColors = new ColorPalette(0, 3); 
	public static final ColorPalette tonalColors = new ColorPalette(0, 5); 

  /**
   * Chooses the branch taken in invoke(). The first constructor argument is only handed to Lambda.
   */
  public final int variant;

  public ColorPalette(int i, int i2) {
    super(i);
    this.variant = i2;
  }

	@Override
  public final Object invoke() {
    int r2;
    switch (this.variant) {
      case 0:
        // The lazy returns the same list on every read. Entry r2 of the list becomes entry r2 of
        // the array, so the array keeps the list's sorted order.
        int size = ((List) ColorLookup.lightTable.getValue()).size();
        HslColor[] hslColorArr = new HslColor[size];
        for (r2 = 0; r2 < size; r2++) {
          HslColor hslColor = new HslColor();
          int intValue = ((Number) ((List) ColorLookup.lightTable.getValue()).get(r2)).intValue();
          float[] fArr = AppHelpers.colorToHslCached(intValue);
          hslColor.hue 		= fArr[0];
          hslColor.saturation = fArr[1];
          hslColor.lightness = fArr[2];
          // Relative luminance sets both maxAlpha and alpha. ColorLookup later blends alpha and
          // keeps the larger maxAlpha.
          double relativeLuminance 	= AppHelpers.relativeLuminance(intValue);
          hslColor.maxAlpha 	= relativeLuminance;
          hslColor.alpha 			= relativeLuminance;
          hslColorArr[r2] 		= hslColor;
        }
        return hslColorArr;
      case 1:
        // Same conversion as variant 0, but it reads darkTable.
        int size2 = ((List) ColorLookup.darkTable.getValue()).size();
        HslColor[] hslColorArr2 = new HslColor[size2];
        for (r2 = 0; r2 < size2; r2++) {
          HslColor hslColor2 = new HslColor();
          int intValue2 = ((Number) ((List) ColorLookup.darkTable.getValue()).get(r2)).intValue();
          float[] fArr2 				= AppHelpers.colorToHslCached(intValue2);
          hslColor2.hue 				= fArr2[0];
          hslColor2.saturation 	= fArr2[1];
          hslColor2.lightness 	= fArr2[2];
          double relativeLuminance2 = AppHelpers.relativeLuminance(intValue2);
          hslColor2.maxAlpha 		= relativeLuminance2;
          hslColor2.alpha 			= relativeLuminance2;
          hslColorArr2[r2] 			= hslColor2;
        }
        return hslColorArr2;
      case 2:
        ArrayList colors = new ArrayList(java.util.Arrays.asList(new Integer[]{ 15753874, 15037299, 13538264, 11771355, 10463450, 6600182, 5093036, 8505220, 14477173, 16773494, 16747109 }));
        // Lists with one element or none skip sorting. The order set here is the order that
        // ColorLookup's hue scan walks.
        if (colors.size() > 1) {
          CollectionsKt.sortWith(colors, new w_2(5));
        }
        return colors;
      case 3:
        ArrayList colors2 = new ArrayList(java.util.Arrays.asList(new Integer[]{ 15277667, 16007990, 10233776, 6765239, 4149685, 2001125, 38536, 4431943, 8550167, 16088855, 16011550 }));
        if (colors2.size() > 1) {
          CollectionsKt.sortWith(colors2, new w_2(6));
        }
        return colors2;
      // Each call yields a new, empty map, which ColorLookup fills as colours are looked up.
      case 4:
        return new SparseArray();
      default:
        return new SparseArray();
    }
  }
}
