package app.resource;

import android.content.res.Resources;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import bitmap.DrawableResource;

import engine.Resource;

import app.options.Options;

import media.transcode.ResourceTranscoder;

/**
 * Uses the same kind switch as the Uri factory. 0 wraps a Uri-to-ParcelFileDescriptor loader, and
 * any other value uses the shared StreamLoaderFactory instance rather than one built from the
 * factory.
 */
public final class ResourceFileLoaderFactory implements HomeAdapterCallback, ResourceTranscoder {
    public final int kind;
    public final Resources resources;

    public ResourceFileLoaderFactory(Resources resources, int kind) {
        this.kind = kind;
        this.resources = resources;
    }

    @Override // loader.HomeAdapterCallback
    public ModelLoader createLoader(ModelLoaderFactory modelLoaderFactory) {
        switch (this.kind) {
            case 0:
                ModelLoader build = modelLoaderFactory.build(Uri.class, ParcelFileDescriptor.class);
                Resources resources = this.resources;
                return new ResourceLoader(resources, build);
            default:
                StreamLoaderFactory streamLoaderFactory = StreamLoaderFactory.instance;
                Resources resources2 = this.resources;
                return new ResourceLoader(resources2, streamLoaderFactory);
        }
    }

    @Override // media.transcode.ResourceTranscoder
    public Resource transcode(Resource resource, Options options) {
        // A null input yields null, so no DrawableResource is created around nothing.
        return resource == null ? null : new DrawableResource(this.resources, resource);
    }
}
