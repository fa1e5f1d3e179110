/*
 * RequestOptions subclass whose overrides mostly call the inherited method and cast the result
 * back to AppRequestOptions. Three differ: clone reuses the inherited c_4, downsample stores its
 * strategy through set, and h sets the flag p on this instance without delegating.
 * AppRequestManager wraps plain options in this type.
 */
package app.appicon;

import com.bumptech.glide.load.Key;
import app.options.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions {

    /**
     * Called on a fresh instance by AppRequestManager; it merges other in through the inherited
     * apply and returns the result cast to this type.
     */
    public AppRequestOptions applyRequestOptions(final RequestOptions other) {
        return (AppRequestOptions) super.apply(other);
    }

    @Override
    public BaseRequestOptions apply(final BaseRequestOptions other) {
        return (AppRequestOptions) super.apply(other);
    }

    @Override
    public BaseRequestOptions b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public BaseRequestOptions c_4() {
        return (AppRequestOptions) super.c_4();
    }

    @Override
    public Object clone() {
        // clone returns what c_4 returns, not what the inherited clone would.
        return (AppRequestOptions) super.c_4();
    }

    @Override
    public BaseRequestOptions decode(final Class resourceClass) {
        return (AppRequestOptions) super.decode(resourceClass);
    }

    @Override
    public BaseRequestOptions diskCacheStrategy(final DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public BaseRequestOptions downsample(final DownsampleStrategy strategy) {
        // Stored under DownsampleStrategy.g through the set override below rather than through the
        // inherited downsample.
        return (AppRequestOptions) set(
            DownsampleStrategy.g,
            (Object) strategy
        );
    }

    @Override
    public BaseRequestOptions h() {
        // Changes this instance in place and returns it; the inherited h is never called.
        this.p = true;
        return this;
    }

    @Override
    public BaseRequestOptions i() {
        return (AppRequestOptions) super.i();
    }

    @Override
    public BaseRequestOptions j() {
        return (AppRequestOptions) super.j();
    }

    @Override
    public BaseRequestOptions k() {
        return (AppRequestOptions) super.k();
    }

    @Override
    public BaseRequestOptions override(final int width, final int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    public BaseRequestOptions n() {
        return (AppRequestOptions) super.n();
    }

    @Override
    public BaseRequestOptions o() {
        return (AppRequestOptions) super.o();
    }

    @Override
    public BaseRequestOptions set(final Option key, final Object value) {
        // Each cast assumes the inherited method returns an AppRequestOptions; any other type
        // throws ClassCastException.
        return (AppRequestOptions) super.set(key, value);
    }

    @Override
    public BaseRequestOptions signature(final Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    @Override
    public BaseRequestOptions s() {
        return (AppRequestOptions) super.s();
    }

    @Override
    public BaseRequestOptions v() {
        return (AppRequestOptions) super.v();
    }
}
