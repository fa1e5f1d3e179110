/*
 * Claims media content Uris on API 29 and above. It builds loads keyed on the Uri itself, and
 * those loads fetch through a MediaStoreFetcher. The fetcher gets both wrapped loaders, the
 * requested size, the options and the target data class.
 */
package app.loader;

import app.cache.key.ObjectKey;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.model.ModelLoader;

import app.shortcuts.ShortcutHelper;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class MediaStoreUriLoader implements ModelLoader {
    public final Context context;
    public final Class dataClass;
    public final ModelLoader fileDescriptorLoader;
    public final ModelLoader inputStreamLoader;

    public MediaStoreUriLoader(Context context, ModelLoader fileDescriptorLoader, ModelLoader inputStreamLoader, Class dataClass) {
        // The application context is stored in place of whatever context was passed in.
        this.context = context.getApplicationContext();
        this.fileDescriptorLoader = fileDescriptorLoader;
        this.inputStreamLoader = inputStreamLoader;
        this.dataClass = dataClass;
    }

    @Override
    public final boolean handles(Object model) {
        Uri uri = (Uri) model;
        // Below API 29 every Uri is refused, whatever its form.
        return Build.VERSION.SDK_INT >= 29 && ShortcutHelper.isMediaContentUri(uri);
    }

    @Override
    public final LoadData buildLoadData(Object model, int i, int i2, Options options) {
        Uri uri = (Uri) model;
        // The source key is an ObjectKey of the Uri alone, so it does not change with the
        // requested size or options.
        return new LoadData(new ObjectKey(uri), new MediaStoreFetcher(this.context, this.fileDescriptorLoader, this.inputStreamLoader, uri, i, i2, options, this.dataClass));
    }
}
