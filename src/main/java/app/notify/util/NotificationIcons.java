/*
 * Loads an Episode's notification icon into an ImageView through Glide, by one of three paths.
 * With no episode, one default icon is tinted with the theme color, built once and kept in the
 * chosen DrawableCache. With an episode that has no summary, one of four icons, picked by the
 * episode's index, is tinted with its accent color and cached per title together with that color.
 * Otherwise the summary itself is loaded as the image source, with request options derived from
 * the guid. Both icon sets are static and shared, so tinted drawables persist across calls and
 * views.
 */
package app.notify.util;

import app.compat.ImageLoadingKt;
import app.drawable.DrawableCache;
import app.drawable.IndexedDrawable;
import app.episodes.Episode;
import app.helpers.AppHelpers;
import com.bumptech.glide.request.RequestOptions;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.util.concurrent.ConcurrentHashMap;

public abstract class NotificationIcons {
    /**
     * Icons used at SDK 24 and below. Entry 0 is the default icon when no episode is given, and
     * all four entries are picked by episode index modulo 4.
     */
    public static final DrawableCache LOW_API_ICONS = new DrawableCache(new int[]{
            2131231103,
            2131231076,
            2131231022,
            2131230968
    });
    /**
     * Same layout as LOW_API_ICONS, used above SDK 24.
     */
    public static final DrawableCache HIGH_API_ICONS = new DrawableCache(new int[]{
            2131231104,
            2131231077,
            2131231023,
            2131230969
    });

    public static final void loadIcon(Episode $this$loadIcon, Context context, ImageView imageView, int sdkVersion) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(imageView, "imageView");
        Drawable drawable = null;

        if ($this$loadIcon == null) {
            DrawableCache icons = sdkVersion <= 24 ? LOW_API_ICONS : HIGH_API_ICONS;
            // The default icon is tinted with the theme color once and then reused
            if (icons.cachedDrawable == null) {
                Drawable loaded = context.getDrawable(icons.sizes[0]);
                if (loaded != null) {
                    // mutate gives the drawable its own state, so tinting it does not recolor
                    // other drawables loaded from the same resource.
                    Drawable mutated = loaded.mutate();
                    if (mutated != null) {
                        mutated.setTint(AppHelpers.getThemeColor(context));
                        drawable = mutated;
                    }
                }
                // If loading or mutating yields null, null is stored here, so the next call
                // retries the load.
                icons.cachedDrawable = drawable;
            }
            Drawable icon = icons.cachedDrawable;
            kotlin.jvm.internal.Intrinsics.checkNotNull(icon);
            RequestManager requestManager = Glide.with(context);
            ImageLoadingKt.loadDrawable(requestManager, imageView, icon);
        } else if ($this$loadIcon.getSummary() == null) {
            DrawableCache icons = sdkVersion <= 24 ? LOW_API_ICONS : HIGH_API_ICONS;
            // Tinted icons are keyed by title, so episodes with the same title share one cache
            // entry.
            String listKey = $this$loadIcon.getTitle();
            // Get the accent color for this notification (dark or light mode)
            int accentColor = NotificationUtils.getAccentColor($this$loadIcon, context);
            ConcurrentHashMap tintedIcons = icons.cache;
            IndexedDrawable cached = (IndexedDrawable) tintedIcons.get(listKey);
            // Rebuild the cached icon when it is missing or was tinted with another color
            if (cached == null || cached.index != accentColor) {
                // Get custom drawable with color based on episode index
                Drawable loaded = context.getDrawable(icons.sizes[$this$loadIcon.getIndex() % 4]);
                if (loaded != null) {
                    Drawable mutated = loaded.mutate();
                    if (mutated != null) {
                        mutated.setTint(accentColor);
                        drawable = mutated;
                    }
                }
                // Storing the accent color with the drawable lets a later call in the other night
                // mode see a mismatch and tint again. For example, index 6 selects entry 6 % 4 =
                // 2.
                cached = new IndexedDrawable(drawable, accentColor);
                tintedIcons.put(listKey, cached);
            }
            RequestManager requestManager = Glide.with(context);
            ImageLoadingKt.loadDrawable(requestManager, imageView, cached.drawable);
        } else {
            // Options are derived from the guid, and the summary is passed to Glide as the image
            // source; nothing is cached on this path.
            RequestOptions options = ImageLoadingKt.applyOptions(new RequestOptions(), $this$loadIcon.getGuid());
            RequestManager requestManager = Glide.with(context);
            ImageLoadingKt.loadSource(requestManager, imageView, $this$loadIcon.getSummary(), options);
        }
    }
}
