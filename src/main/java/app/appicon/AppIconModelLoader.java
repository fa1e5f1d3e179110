/*
 * Glide model loader for application icons: it accepts a Uri or String whose scheme is
 * application-uri, takes the scheme-specific part as the package name, and pairs a cache key with
 * an AppIconFetcher for that package. The updater option in the request's Options decides whether
 * that fetcher may start the updater service when the package is missing.
 */
package app.appicon;

import android.content.pm.PackageManager;
import android.net.Uri;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import app.cache.key.ObjectKey;

import kotlin.jvm.internal.Intrinsics;

import io.leao.nap.NapApp;

public final class AppIconModelLoader implements ModelLoader {

    public static final Option isFromUpdaterOption;
    public final NapApp context;
    public final PackageManager packageManager;

    static {
        // A memory-only option defaulting to false, so Options.get returns false rather than null
        // when a request never sets it, which the unboxing in buildLoadData relies on.
        isFromUpdaterOption = Option.memory("is_from_napplication_updater", Boolean.FALSE);
    }

    public AppIconModelLoader(final NapApp context, final PackageManager packageManager) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(packageManager, "packageManager");
        this.context = context;
        this.packageManager = packageManager;
    }

    @Override
    public boolean handles(final Object model) {
        Intrinsics.checkNotNullParameter(model, "model");
        final boolean handled;
        // A String is parsed as a Uri first; any other model type, such as an Integer, is
        // declined.
        if (model instanceof Uri)
            handled = Intrinsics.areEqual(((Uri) model).getScheme(), "application-uri");
        else if (model instanceof String)
            handled = Intrinsics.areEqual(Uri.parse((String) model).getScheme(), "application-uri");
        else
            handled = false;
        return handled;
    }

    @Override
    public ModelLoader.LoadData buildLoadData(final Object model, final int width, final int height, final Options options) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(options, "options");

        String name = null;
        if (model instanceof Uri) {
            // For application-uri:org.sample the scheme-specific part, and so the package name, is
            // org.sample.
            name = ((Uri) model).getSchemeSpecificPart();
            Intrinsics.checkNotNullExpressionValue(name, "getSchemeSpecificPart(...)");
        }
        else if (model instanceof String) {
            name = Uri.parse((String) model).getSchemeSpecificPart();
            Intrinsics.checkNotNullExpressionValue(name, "getSchemeSpecificPart(...)");
        }
        else
            throw new IllegalStateException("model must either be Uri or String.");
        // The key depends on the package name only; width, height and the updater option do not
        // change it.
        final ObjectKey objectKey = new ObjectKey(name);

        final AppIconFetcher fetcher = new AppIconFetcher(
            this.context,
            this.packageManager,
            name,
            ((Boolean) options.get(isFromUpdaterOption)).booleanValue()
        );

        return new ModelLoader.LoadData(
            objectKey,
            fetcher
        );
    }
}
