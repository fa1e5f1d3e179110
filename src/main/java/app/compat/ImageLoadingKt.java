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
import app.cache.key.ObjectKey;
import kotlin.jvm.internal.Intrinsics;

public abstract class ImageLoadingKt {
    public static final RequestOptions defaultOptions;

    static {
        // Built once when the class loads and shared by every caller that passes defaultOptions.
        BaseRequestOptions options = new RequestOptions().s();
        Intrinsics.checkNotNullExpressionValue(options, "skipMemoryCache(...)");
        defaultOptions = (RequestOptions) options;
    }

    public static final void setPlaceholderDrawable(RequestManager requestManager, ImageView imageView, Drawable drawable) {
        Intrinsics.checkNotNullParameter(imageView, "view");
        requestManager.clear(imageView);
        imageView.setImageDrawable(drawable);
    }

    /**
     * The result is whatever requestFuture.get() returns, cast to Bitmap. A non-Bitmap result
     * throws ClassCastException. The same future object is passed twice to y.
     */
    public static final Bitmap loadResourceBitmap(RequestManager requestManager, int i, RequestOptions requestOptions) {
        RequestBuilder builder = requestManager.asBitmap().B(i);
        Intrinsics.checkNotNullExpressionValue(builder, "load(...)");
        if (requestOptions != null) {
            builder.w_4(requestOptions);
        }
        RequestFutureTarget requestFuture = new RequestFutureTarget();
        RequestFutureTarget requestFuture2 = requestFuture;
        builder.y(requestFuture, requestFuture2, builder, h1.g_2.b);
        return (Bitmap) requestFuture.get();
    }

    public static final Bitmap loadUriBitmap(RequestManager requestManager, Uri uri, RequestOptions requestOptions) {
        RequestBuilder builder = requestManager.asBitmap().A(uri);
        if (requestOptions != null) {
            builder.w_4(requestOptions);
        }
        RequestFutureTarget requestFuture = new RequestFutureTarget();
        RequestFutureTarget requestFuture2 = requestFuture;
        builder.y(requestFuture, requestFuture2, builder, h1.g_2.b);
        return (Bitmap) requestFuture.get();
    }

    public static final Bitmap loadStringBitmap(RequestManager requestManager, String str, RequestOptions requestOptions) {
        if (str == null) {
            // A null string falls back to loadResourceBitmap with requestOptions.g and the same
            // options. With no options the result is null.
            return requestOptions != null ? loadResourceBitmap(requestManager, requestOptions.g, requestOptions) : null;
        } else {
            RequestBuilder builder = requestManager.asBitmap().C(str);
            if (requestOptions != null) {
                builder.w_4(requestOptions);
            }
            RequestFutureTarget requestFuture = new RequestFutureTarget();
            RequestFutureTarget requestFuture2 = requestFuture;
            builder.y(requestFuture, requestFuture2, builder, h1.g_2.b);
            return (Bitmap) requestFuture.get();
        }
    }

    public static final void clearImage(Context context, ImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "view");
        Activity activity = AppUtilsKt.findActivity(context);
        // Skipped only when the context resolves to an activity that is already destroyed. A
        // context with no activity still gets the view cleared.
        if (activity == null || !activity.isDestroyed()) {
            RequestManager requestManager = com.bumptech.glide.Glide.with(context);
            requestManager.getClass();
            requestManager.clear(imageView);
        }
    }

    public static final void loadUrlInto(RequestManager requestManager, ImageView imageView, String str, RequestOptions requestOptions) {
        Intrinsics.checkNotNullParameter(imageView, "view");
        // A null url clears the view instead of starting a load.
        if (str == null) {
            requestManager.clear(imageView);
            return;
        }
        RequestBuilder builder = requestManager.asDrawable().C(str);
        builder.w_4(requestOptions);
        char[] utilChars = h1.m_2.a;
        // This check runs after the builder is created, so a call off the main thread throws
        // IllegalArgumentException without applying options to the view.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalArgumentException("You must call this method on the main thread");
        }
        // Picks the transformation matching the view's scale type unless one is already set.
        BaseRequestOptions options;
        // The 2048 bit in builder.d skips this switch, as does a null scale type. Scale types not
        // listed keep the builder unchanged.
        if (!BaseRequestOptions.g(builder.d, 2048) && imageView.getScaleType() != null) {
            switch (imageView.getScaleType()) {
                case CENTER_CROP:
                    options = builder.c_4().i();
                    break;
                case CENTER_INSIDE:
                    options = builder.c_4().j();
                    break;
                case FIT_CENTER:
                case FIT_START:
                case FIT_END:
                    options = builder.c_4().k();
                    break;
                // FIT_XY takes the same call as CENTER_INSIDE.
                case FIT_XY:
                    options = builder.c_4().j();
                    break;
                default:
                    options = builder;
                    break;
            }
        } else {
            options = builder;
        }
        builder.w.c.getClass();
        Class<Bitmap> bitmapClass = Bitmap.class;
        Class transcodeClass = builder.v;
        e1.a_2 target;
        // The target variant depends on the transcode class: Bitmap gives 0 and any Drawable
        // subtype gives 1. Anything else throws before a request is made.
        if (bitmapClass.equals(transcodeClass)) {
            target = new e1.a_2(imageView, 0);
        } else {
            if (!Drawable.class.isAssignableFrom(transcodeClass)) {
                throw new IllegalArgumentException("Unhandled class: " + transcodeClass + ", try .as*(Class).transcode(ResourceTranscoder)");
            }
            target = new e1.a_2(imageView, 1);
        }
        builder.y(target, null, options, h1.g_2.a);
    }

    public static final RequestOptions withSignature(RequestOptions requestOptions, String str) {
        RequestOptions requestOptions2 = requestOptions;
        Intrinsics.checkNotNullParameter(requestOptions2, "<this>");
        // A null str returns the options passed in. Otherwise the result of r with an ObjectKey of
        // str is returned.
        if (str != null) {
            BaseRequestOptions signed = requestOptions2.r(new ObjectKey(str));
            Intrinsics.checkNotNull(signed);
            requestOptions2 = (RequestOptions) signed;
        }
        return requestOptions2;
    }
}
