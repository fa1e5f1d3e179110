/*
 * Wraps Glide requests that either return a Bitmap and block until it arrives, or load straight
 * into an ImageView. The Bitmap loaders take a resource id, a Uri or a string. Each builds an
 * asBitmap request, applies the options when they are non-null, submits it and waits in await, so
 * they belong off the main thread. The view loaders instead clear the view or pass a drawable
 * request to into. withSignature adds a cache-key signature to options, and defaultOptions is a
 * shared preset that skips the memory cache. The methods from applyOptions on forward unchanged.
 */
package app.compat;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.RequestFutureTarget;
import com.bumptech.glide.signature.ObjectKey;
import kotlin.jvm.internal.Intrinsics;

public abstract class ImageLoadingKt {
    /**
     * Built once in the static initializer and shared by all callers; it keeps results out of
     * Glide's memory cache, not its disk cache.
     */
    public static final RequestOptions defaultOptions;

    static {
        BaseRequestOptions options = new RequestOptions().skipMemoryCache(true);
        Intrinsics.checkNotNullExpressionValue(options, "skipMemoryCache(...)");
        defaultOptions = (RequestOptions) options;
    }

    public static final void setPlaceholderDrawable(RequestManager requestManager, ImageView imageView, Drawable drawable) {
        Intrinsics.checkNotNullParameter(imageView, "view");
        // Clearing first cancels any load still aimed at the view, so a late result cannot replace
        // the drawable set on the next line.
        requestManager.clear(imageView);
        imageView.setImageDrawable(drawable);
    }

    public static final Bitmap loadResourceBitmap(RequestManager requestManager, int i, RequestOptions requestOptions) {
        // The id is boxed so Glide treats it as a resource model; null options leave Glide's
        // defaults in place.
        RequestBuilder builder = requestManager.asBitmap().load(Integer.valueOf(i));
        Intrinsics.checkNotNullExpressionValue(builder, "load(...)");
        if (requestOptions != null) {
            builder.apply(requestOptions);
        }
        // submit with no size asks for the source's original size; await then blocks the calling
        // thread, and a failed or interrupted load reaches the caller as the exception get threw.
        RequestFutureTarget requestFuture = (RequestFutureTarget) builder.submit();
        return (Bitmap) await(requestFuture);
    }

    public static final Bitmap loadUriBitmap(RequestManager requestManager, Uri uri, RequestOptions requestOptions) {
        // Same flow as loadResourceBitmap, with the Uri as Glide's model.
        RequestBuilder builder = requestManager.asBitmap().load(uri);
        if (requestOptions != null) {
            builder.apply(requestOptions);
        }
        RequestFutureTarget requestFuture = (RequestFutureTarget) builder.submit();
        return (Bitmap) await(requestFuture);
    }

    public static final Bitmap loadStringBitmap(RequestManager requestManager, String str, RequestOptions requestOptions) {
        if (str == null) {
            // A null string falls back to loadResourceBitmap with the options' fallback id and the same
            // options. With no options the result is null.
            return requestOptions != null ? loadResourceBitmap(requestManager, requestOptions.getFallbackId(), requestOptions) : null;
        } else {
            // A non-null string goes to Glide as a string model and follows the same
            // submit-and-wait flow.
            RequestBuilder builder = requestManager.asBitmap().load(str);
            if (requestOptions != null) {
                builder.apply(requestOptions);
            }
            RequestFutureTarget requestFuture = (RequestFutureTarget) builder.submit();
            return (Bitmap) await(requestFuture);
        }
    }

    public static final void clearImage(Context context, ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "view");
        Activity activity = AppUtilsKt.findActivity(context);
        // Glide.with refuses a destroyed Activity, so the clear is skipped then; a context with no
        // Activity behind it still goes ahead.
        if (activity == null || !activity.isDestroyed()) {
            RequestManager requestManager = com.bumptech.glide.Glide.with(context);
            requestManager.getClass();
            requestManager.clear(imageView);
        }
    }

    public static final void loadUrlInto(RequestManager requestManager, ImageView imageView, String str, RequestOptions requestOptions) {
        Intrinsics.checkNotNullParameter(imageView, "view");
        if (str == null) {
            // A null source clears the view so it does not keep showing a previous image.
            requestManager.clear(imageView);
            return;
        }
        RequestBuilder builder = requestManager.asDrawable().load(str);
        // Unlike the Bitmap loaders, this path applies requestOptions without a null check.
        builder.apply(requestOptions);
        // Must run on the main thread; the view's scale type picks the transformation unless one
        // is already set.
        builder.into(imageView);
    }

    public static final RequestOptions withSignature(RequestOptions requestOptions, String str) {
        RequestOptions requestOptions2 = requestOptions;
        Intrinsics.checkNotNullParameter(requestOptions2, "<this>");
        // A null str returns the options passed in. Otherwise the result of signature with an ObjectKey of
        // str is returned.
        if (str != null) {
            // The ObjectKey becomes part of the cache key, so the same model is cached as a
            // separate entry for each str. For example, "v1" and then "v2" miss the cache once.
            BaseRequestOptions signed = requestOptions2.signature(new ObjectKey(str));
            Intrinsics.checkNotNull(signed);
            requestOptions2 = (RequestOptions) signed;
        }
        return requestOptions2;
    }

    // The names the callers use for the helpers above.

    public static final RequestOptions applyOptions(RequestOptions requestOptions, String str) {
        return withSignature(requestOptions, str);
    }

    public static final RequestOptions applyTextOptions(RequestOptions requestOptions, String str) {
        return withSignature(requestOptions, str);
    }

    /**
     * This overload returns a Bitmap and blocks; the next one of the same name loads into a view
     * and returns at once.
     */
    public static final Bitmap loadImage(RequestManager requestManager, String str, RequestOptions requestOptions) {
        return loadStringBitmap(requestManager, str, requestOptions);
    }

    public static final void loadImage(RequestManager requestManager, ImageView imageView, String str, RequestOptions requestOptions) {
        loadUrlInto(requestManager, imageView, str, requestOptions);
    }

    public static final Bitmap loadIcon(RequestManager requestManager, int i, RequestOptions requestOptions) {
        return loadResourceBitmap(requestManager, i, requestOptions);
    }

    public static final Bitmap loadBitmap(RequestManager requestManager, Uri uri, RequestOptions requestOptions) {
        return loadUriBitmap(requestManager, uri, requestOptions);
    }

    public static final Bitmap load(RequestManager requestManager, String str, RequestOptions requestOptions) {
        return loadStringBitmap(requestManager, str, requestOptions);
    }

    public static final void loadDrawable(RequestManager requestManager, ImageView imageView, Drawable drawable) {
        setPlaceholderDrawable(requestManager, imageView, drawable);
    }

    public static final void loadIntoView(RequestManager requestManager, ImageView imageView, Drawable drawable) {
        setPlaceholderDrawable(requestManager, imageView, drawable);
    }

    public static final void loadSource(RequestManager requestManager, ImageView imageView, String str, RequestOptions requestOptions) {
        loadUrlInto(requestManager, imageView, str, requestOptions);
    }

    /** Waits for the future's result; its checked exceptions pass on unchecked, as the Kotlin original let them. */
    private static Object await(RequestFutureTarget future) {
        try {
            return future.get();
        } catch (Exception e) {
            // rethrow always throws, so this throw only satisfies Java's flow rules. T is inferred
            // as RuntimeException, which lets a checked exception leave without a throws clause.
            throw ImageLoadingKt.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable throwable) throws T {
        // The cast is erased at run time, so the exception object is thrown unchanged rather than
        // wrapped; an InterruptedException reaches the caller as itself.
        throw (T) throwable;
    }
}
