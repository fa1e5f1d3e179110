/*
 * Glide request builder subclass whose overrides keep chained calls typed as AppRequestBuilder.
 * Most overrides call the inherited method and cast its result; the load overloads for Uri, String
 * and K0.d_2 instead store the model in y and set A on this same builder, while the Integer
 * overload delegates. AppRequestManager.as creates these builders.
 */
package app.appicon;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import app.options.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

public final class AppRequestBuilder extends RequestBuilder {

    public AppRequestBuilder(
        final Glide glide,
        final RequestManager requestManager,
        final Class transcodeClass,
        final Context context
    ) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public RequestBuilder load(final Uri model) {
        // Writes the model straight into the inherited fields and returns this instance itself,
        // without calling the inherited load.
        this.y = model;
        this.A = true;
        return this;
    }

    @Override
    public RequestBuilder load(final Integer model) {
        // Unlike the Uri and String overloads, this one goes through the inherited load, so
        // whatever it does for Integer models still applies.
        return (AppRequestBuilder) super.load(model);
    }

    @Override
    public RequestBuilder load(final String model) {
        this.y = model;
        this.A = true;
        return this;
    }

    @Override
    public BaseRequestOptions apply(final BaseRequestOptions options) {
        // apply routes to the inherited w_4, the same call the w_4 override below makes.
        return (AppRequestBuilder) super.w_4(options);
    }

    @Override
    public BaseRequestOptions c_4() {
        return (AppRequestBuilder) super.x_3();
    }

    @Override
    public Object clone() {
        // clone makes the same inherited x_3 call as c_4 and x_3, so it returns exactly what c_4
        // does.
        return (AppRequestBuilder) super.x_3();
    }

    @Override
    public BaseRequestOptions decode(final Class resourceClass) {
        return (AppRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public BaseRequestOptions diskCacheStrategy(final DiskCacheStrategy strategy) {
        return (AppRequestBuilder) super.diskCacheStrategy(strategy);
    }

    @Override
    public BaseRequestOptions downsample(final DownsampleStrategy strategy) {
        // Instead of the inherited downsample, the strategy is stored through this class's set
        // under the DownsampleStrategy.g option key, so it passes through the casting set override
        // below.
        return (AppRequestBuilder) set(
            DownsampleStrategy.g,
            (Object) strategy
        );
    }

    @Override
    public BaseRequestOptions i() {
        return (AppRequestBuilder) super.i();
    }

    @Override
    public BaseRequestOptions j() {
        return (AppRequestBuilder) super.j();
    }

    @Override
    public BaseRequestOptions k() {
        return (AppRequestBuilder) super.k();
    }

    @Override
    public BaseRequestOptions override(final int width, final int height) {
        return (AppRequestBuilder) super.override(width, height);
    }

    @Override
    public BaseRequestOptions n() {
        return (AppRequestBuilder) super.n();
    }

    @Override
    public BaseRequestOptions o() {
        return (AppRequestBuilder) super.o();
    }

    @Override
    public BaseRequestOptions set(final Option key, final Object value) {
        // Each cast here assumes the inherited method returns this builder's own type; any other
        // type throws ClassCastException.
        return (AppRequestBuilder) super.set(key, value);
    }

    @Override
    public BaseRequestOptions signature(final Key key) {
        return (AppRequestBuilder) super.signature(key);
    }

    @Override
    public BaseRequestOptions s() {
        return (AppRequestBuilder) super.s();
    }

    @Override
    public BaseRequestOptions v() {
        return (AppRequestBuilder) super.v();
    }

    @Override
    public RequestBuilder w_4(final BaseRequestOptions options) {
        return (AppRequestBuilder) super.w_4(options);
    }

    @Override
    public RequestBuilder x_3() {
        return (AppRequestBuilder) super.x_3();
    }

    @Override
    public RequestBuilder z(final K0.d_2 model) {
        // Same direct-field pattern as load(Uri) and load(String).
        this.y = model;
        this.A = true;
        return this;
    }
}
