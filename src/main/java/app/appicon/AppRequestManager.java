/*
 * Glide request manager that makes every builder it hands out through as an AppRequestBuilder and
 * makes sure the options it passes on in r are AppRequestOptions.
 */
package app.appicon;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestManager extends RequestManager {
    public AppRequestManager(final Glide glide, final Lifecycle lifecycle, final RequestManagerTreeNode treeNode, final Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public RequestBuilder as(final Class resourceClass) {
        // Builds the subclass directly instead of calling super.as, so the Drawable path in n and
        // any other call through as yields an AppRequestBuilder.
        return new AppRequestBuilder(
            /* glide = */ this.d,
            /* requestManager = */ this,
            /* transcodeClass = */ resourceClass,
            /* context = */ this.e
        );
    }

    @Override
    public RequestBuilder m() {
        return (AppRequestBuilder) super.m();
    }

    @Override
    public RequestBuilder n() {
        return (AppRequestBuilder) as(/* transcodeClass = */Drawable.class);
    }

    @Override
    public void r(final RequestOptions options) {
        // Plain RequestOptions are first applied onto a fresh AppRequestOptions, so the inherited
        // r always receives the app's subclass.
        if (options instanceof AppRequestOptions)
            super.r(options);
        else
            super.r(new AppRequestOptions().applyRequestOptions(options));
    }
}
