/*
 * Maps any colour integer to an HslColor by finding where its hue falls in a reference table and
 * blending the two entries on either side. The reference arrays and the per-theme result caches
 * are synchronized lazies built by ColorPalette, so each is created on its first getValue() call
 * and reused after that.
 */
package color;

import app.helpers.AppHelpers;
import app.helpers2.AppUtils;

import kotlin.Lazy;

import android.util.SparseArray;

import kotlin.jvm.internal.Intrinsics;

public abstract class ColorLookup {
	public static final Lazy darkTable 				= AppUtils.synchronizedLazy(ColorPalette.lightColors);
	public static final Lazy lightTable 						= AppUtils.synchronizedLazy(ColorPalette.materialColors);
	public static final Lazy darkColorLookup = AppUtils.synchronizedLazy(ColorPalette.hueColors);
	public static final Lazy lightColorLookup = AppUtils.synchronizedLazy(ColorPalette.basicColors);
  public static final Lazy lightCache 		= AppUtils.synchronizedLazy(ColorPalette.tonalColors);
  public static final Lazy darkCache 	= AppUtils.synchronizedLazy(ColorPalette.darkColors);

	/**
	 * The flag picks the cache and the table together. True uses lightCache with darkColorLookup,
	 * and false uses darkCache with lightColorLookup. A colour already cached is returned without
	 * recomputing.
	 */
	public static final HslColor getInterpolatedColor(int color, boolean z) {
		SparseArray sparseArray = z ? (SparseArray) lightCache.getValue() : (SparseArray) darkCache.getValue();
		HslColor hslColor = (HslColor) sparseArray.get(color);
		if (hslColor != null) {
			return hslColor;
		}
		HslColor[] hslColorArr = z ? (HslColor[]) darkColorLookup.getValue() : (HslColor[]) lightColorLookup.getValue();
		float[] colorToHslCached = AppHelpers.colorToHslCached(color);
		float f = colorToHslCached[0];
		// These defaults handle wrap-around: a hue above every entry blends the last entry with
		// the first. An empty table would throw here.
		HslColor hslColor2 = hslColorArr[hslColorArr.length - 1];
		HslColor hslColor3 = hslColorArr[0];
		int pairwise = 0;
		int length = hslColorArr.length;
		while (true) {
			if (pairwise >= length) {
				break;
			}
			HslColor hslColor4 = hslColorArr[pairwise];
			float f2 = hslColor4.hue;
			// The scan assumes the table is in ascending hue order. On an exact match it returns
			// the table entry itself, not a copy.
			if (f == f2) {
				hslColor2 = hslColor4;
				hslColor3 = hslColor2;
				break;
			} else if (f < f2) {
				if (pairwise > 0) {
					hslColor2 = hslColorArr[pairwise - 1];
				}
				hslColor3 = hslColor4;
				break;
			} else {
				pairwise++;
			}
		}
		HslColor hslColor5 = hslColor2;
		if (hslColor2 != hslColor3) {
			// Blend the two neighbouring entries, weighted by their hue distance
			HslColor interpolated = new HslColor();
			Intrinsics.checkNotNullParameter(hslColor2, "startColorData");
			Intrinsics.checkNotNullParameter(hslColor3, "endColorData");
			// Both distances wrap modulo 360. For example, start 350, end 10 and hue 5 give
			// distances 15 and 5, with a total of 20.
			float startDistance = f - hslColor2.hue;
			if (startDistance < 0.0f) {
				startDistance += (float) 360;
			}
			float endDistance = hslColor3.hue - f;
			if (endDistance < 0.0f) {
				endDistance += (float) 360;
			}
			float totalDistance = startDistance + endDistance;
			// Each weight is the other side's share of the total, so the nearer entry dominates.
			// With start 30, end 90 and hue 45, the start weight is 0.75 and the end weight is
			// 0.25.
			float startWeight = 1.0f - startDistance / totalDistance;
			float endWeight = 1.0f - endDistance / totalDistance;
			interpolated.hue = f;
			interpolated.saturation = hslColor3.saturation * endWeight + hslColor2.saturation * startWeight;
			interpolated.lightness = hslColor3.lightness * endWeight + hslColor2.lightness * startWeight;
			interpolated.alpha = endWeight * hslColor3.alpha + startWeight * hslColor2.alpha;
			interpolated.maxAlpha = Math.max(hslColor2.maxAlpha, hslColor3.maxAlpha);
			hslColor5 = interpolated;
		}
		// Later calls for this colour and theme get this same object back.
		sparseArray.put(color, hslColor5);
		Intrinsics.checkNotNull(hslColor5);
		return hslColor5;
	}
}
