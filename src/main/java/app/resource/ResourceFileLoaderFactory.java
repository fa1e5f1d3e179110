/*
 * Glide model-loader factory and transcoder bound to one Resources instance. build wraps a
 * delegate loader in a ResourceLoader, which turns a resource id into a resource Uri and hands it
 * to that delegate. Kind 0 takes the delegate from the registry for Uri to ParcelFileDescriptor,
 * and any other kind uses the unit loader. transcode wraps a decoded bitmap resource as a lazily
 * created bitmap drawable for the same Resources.
 */
package app.resource;

import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;
import com.bumptech.glide.load.model.UnitModelLoader;

import com.bumptech.glide.load.Options;

import media.transcode.ResourceTranscoder;

public final class ResourceFileLoaderFactory implements ModelLoaderFactory, ResourceTranscoder {
    /**
     * Fixed at construction; selects the delegate loader in build.
     */
    public final int kind;
    public final Resources resources;

    public ResourceFileLoaderFactory(Resources resources, int kind) {
        this.kind = kind;
        this.resources = resources;
    }

    @Override // loader.HomeAdapterCallback
    public ModelLoader build(MultiModelLoaderFactory modelLoaderFactory) {
        switch (this.kind) {
            case 0:
                // Looked up from the registry, so the actual file-descriptor opening is done by
                // whichever Uri loader is registered.
                ModelLoader build = modelLoaderFactory.build(Uri.class, ParcelFileDescriptor.class);
                Resources resources = this.resources;
                return new ResourceLoader(resources, build);
            default:
                // The unit loader returns its model unchanged as the data, so the loaded data is
                // the resource Uri itself.
                ModelLoader streamLoaderFactory = UnitModelLoader.getInstance();
                Resources resources2 = this.resources;
                return new ResourceLoader(resources2, streamLoaderFactory);
        }
    }

    /** The factory holds no loaders of its own, so there is nothing to release. */
    @Override
    public void teardown() {
    }

    @Override // media.transcode.ResourceTranscoder
    public Resource transcode(Resource resource, Options options) {
        // A null input returns null; otherwise the drawable is only built when the wrapped
        // resource is first requested.
        return resource == null ? null : LazyBitmapDrawableResource.obtain(this.resources, resource);
    }
}
