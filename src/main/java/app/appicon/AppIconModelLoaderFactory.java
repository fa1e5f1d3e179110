/*
 * Glide factory for icon model loaders; each build call creates a new AppIconModelLoader sharing
 * this factory's application context and PackageManager.
 */
package app.appicon;

import android.content.pm.PackageManager;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import kotlin.jvm.internal.Intrinsics;

import io.leao.nap.NapApp;

public final class AppIconModelLoaderFactory implements ModelLoaderFactory {

    /**
     * Passed unchanged to every loader built here.
     */
    public final NapApp context;
    public final PackageManager packageManager;

    public AppIconModelLoaderFactory(final NapApp context, final PackageManager packageManager) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(packageManager, "packageManager");
        this.context = context;
        this.packageManager = packageManager;
    }

    @Override
    public ModelLoader build(final MultiModelLoaderFactory multiFactory) {
        Intrinsics.checkNotNullParameter(multiFactory, "multiFactory");
        // The loader is built without delegating to any loader from the multi-factory.
        return new AppIconModelLoader(this.context, this.packageManager);
    }

    /** The loaders hold nothing that outlives them, so there is nothing to release. */
    @Override
    public void teardown() {
    }
}
