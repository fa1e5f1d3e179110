/*
 * Configures Glide for the app. It registers a loader factory, taken from the app's singleton
 * component, that turns any model into an InputStream, and it gives Glide a 10,000,000-byte disk
 * cache in the app's internal cache directory. initGlide needs NapApp.entryPoint to be set before
 * Glide first initializes.
 */
package io.leao.nap.glide;

import com.bumptech.glide.Registry;

import app.appicon.AppIconModelLoaderFactory;

import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.InputStream;

import app.helpers.AppHelpers;

import app.di.SingletonComponentImpl;

import android.content.Context;

import com.bumptech.glide.Glide;

import com.bumptech.glide.GlideBuilder;

import io.leao.nap.NapApp;

import entry.LogTag;

import kotlin.jvm.internal.Intrinsics;

public final class NapAppGlideModule extends AppHelpers {
    @Override
    public final void initGlide(Context context, Glide glide, Registry serviceRegistry) {
        // If the entry point is read before it is assigned, this throws instead of passing on
        // null.
        LogTag entryPoint = NapApp.entryPoint;
        if (entryPoint == null) {
            Intrinsics.throwUninitializedPropertyAccessException("entryPoint");
            throw null;
        }
        AppIconModelLoaderFactory factory =
                (AppIconModelLoaderFactory) ((SingletonComponentImpl) entryPoint).appIconModelLoaderFactoryProvider.get();
        Registry registryHolder = serviceRegistry;
        synchronized (registryHolder) {
            // Ahead of Glide's own Uri loaders: its Uri-to-Uri unit loader would hand the model on as the data, which
            // the icon loads' data caching cannot encode (NoSourceEncoderAvailableException).
            registryHolder.prepend(Object.class, InputStream.class, factory);
        }
    }

    @Override
    public final void configureGlide(Context context, GlideBuilder builder) {
        // 10000000L bytes is about 9.5 MiB; Glide evicts the least recently used entries once the
        // cache grows past it.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 10000000L));
    }
}
