/*
 * Glide model-loader factory that wraps a Uri-keyed loader from the registry in a ResourceLoader
 * bound to one Resources instance, so resource ids are served through Uri loading. Kind 0 asks the
 * registry for Uri to AssetFileDescriptor data, and any other kind for Uri to InputStream.
 */
package app.resource;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;

import java.io.InputStream;

public final class ResourceUriLoaderFactory implements ModelLoaderFactory {
    /**
     * Fixed at construction; chooses which data type build requests.
     */
    public final int kind;
    public final Resources resources;

    public ResourceUriLoaderFactory(Resources resources, int kind) {
        this.kind = kind;
        this.resources = resources;
    }

    @Override // loader.HomeAdapterCallback
    public final ModelLoader build(MultiModelLoaderFactory modelLoaderFactory) {
        switch (this.kind) {
            case 0:
                // The registry picks the concrete Uri loader, so this factory depends on one being
                // registered for the pair.
                ModelLoader build = modelLoaderFactory.build(Uri.class, AssetFileDescriptor.class);
                Resources resources = this.resources;
                return new ResourceLoader(resources, build);
            default:
                // Any kind other than 0 produces a stream-based loader.
                ModelLoader build2 = modelLoaderFactory.build(Uri.class, InputStream.class);
                Resources resources2 = this.resources;
                return new ResourceLoader(resources2, build2);
        }
    }

    /** The factory holds no loaders of its own, so there is nothing to release. */
    @Override
    public void teardown() {
    }
}
