/*
 * Supplies the icon pairs and tint lists an item layout needs, storing each one in the layout's
 * styleCache so later calls return the stored value. The kind given at construction picks the
 * value: 0 is the primary icon pair, 1 the primary tint, 2 the secondary icon pair, and any other
 * kind the secondary tint. Each branch checks its cache slot, fills it when empty and returns it,
 * throwing if the slot is still null.
 */
package app.itemview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;

import app.resources.StringResources;
import app.style.ItemStyleCache;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.leao.nap.view.item.ItemBaseLayout;

public final class ItemResourceLoader extends Lambda implements Function0 {
	public ItemResourceLoader(ItemBaseLayout itemBaseLayout, Context context, int i) {
		super(0);
		this.kind = i;
		this.layout = itemBaseLayout;
		this.context = context;
	}

	// Creates the layout's drawables and tints on first use and caches them
	@Override
	public final Object invoke() {
		Context context = this.context;
		ItemBaseLayout layout = this.layout;
		switch (kind) {
			case 0: {
				ItemStyleCache cache = layout.styleCache;
				if ((Drawable[]) cache.primaryIcons == null) {
					Drawable first = StringResources.getDrawable(context, 2131231080);
					Drawable second = StringResources.getDrawable(context, 2131231087);
					// The pair is stored only when both drawables load; otherwise the slot stays
					// null and the check below throws.
					if (first != null && second != null) {
						cache.primaryIcons = new Drawable[]{first, second};
					}
				}
				Drawable[] icons = (Drawable[]) cache.primaryIcons;
				Intrinsics.checkNotNull(icons);
				return icons;
			}

			case 1: {
				ItemStyleCache cache = layout.styleCache;
				if ((ColorStateList) cache.primaryTint == null) {
					TypedValue value = new TypedValue();
					// Resolves the theme attribute with references followed, so resourceId points
					// at the color resource itself.
					context.getTheme().resolveAttribute(2130968705, value, true);
					int resourceId = value.resourceId;
					// Below API 23 the color list comes from Resources without the theme; newer
					// versions use Context.getColorStateList, which applies the context's theme.
					cache.primaryTint = Build.VERSION.SDK_INT < 23 ? context.getResources().getColorStateList(resourceId)
							: context.getColorStateList(resourceId);
				}
				ColorStateList tint = (ColorStateList) cache.primaryTint;
				Intrinsics.checkNotNull(tint);
				return tint;
			}

			case 2: {
				ItemStyleCache cache = layout.styleCache;
				if ((Drawable[]) cache.secondaryIcons == null) {
					Drawable first = StringResources.getDrawable(context, 2131230895);
					Drawable second = StringResources.getDrawable(context, 2131230896);
					if (first != null && second != null) {
						cache.secondaryIcons = new Drawable[]{first, second};
					}
				}
				Drawable[] icons = (Drawable[]) cache.secondaryIcons;
				Intrinsics.checkNotNull(icons);
				return icons;
			}

			default: {
				ItemStyleCache cache = layout.styleCache;
				if ((ColorStateList) cache.secondaryTint == null) {
					TypedValue value = new TypedValue();
					// Same lookup as kind 1, using the secondary attribute.
					context.getTheme().resolveAttribute(2130969702, value, true);
					int resourceId = value.resourceId;
					cache.secondaryTint = Build.VERSION.SDK_INT < 23 ? context.getResources().getColorStateList(resourceId)
							: context.getColorStateList(resourceId);
				}
				ColorStateList tint = (ColorStateList) cache.secondaryTint;
				Intrinsics.checkNotNull(tint);
				return tint;
			}
		}
	}

	public final int kind;
	public final ItemBaseLayout layout;
	public final Context context;
}
