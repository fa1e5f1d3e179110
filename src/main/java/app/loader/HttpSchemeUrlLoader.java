/*
 * Adapts Uri models with an http or https scheme to a wrapped loader that takes GlideUrl models.
 * handles checks the scheme, and buildLoadData rebuilds the Uri as a GlideUrl from its string form
 * and delegates with the same size and options.
 */
package app.loader;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader.LoadData;
import com.bumptech.glide.load.model.ModelLoader;

import android.net.Uri;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class HttpSchemeUrlLoader implements ModelLoader {
    public static final Set ACCEPTED_SCHEMES = Collections.unmodifiableSet(new HashSet(Arrays.asList("http", "https")));

    public final ModelLoader modelLoader;

    public HttpSchemeUrlLoader(ModelLoader modelLoader) {
        this.modelLoader = modelLoader;
    }

    @Override
    public final boolean handles(Object model) {
        Uri uri = (Uri) model;
        // The lookup is case-sensitive, and a Uri without a scheme gives null, which the set does
        // not contain.
        return ACCEPTED_SCHEMES.contains(uri.getScheme());
    }

    @Override
    public final LoadData buildLoadData(Object model, int i, int i2, Options options) {
        Uri uri = (Uri) model;
        return this.modelLoader.buildLoadData(new GlideUrl(uri.toString()), i, i2, options);
    }
}
