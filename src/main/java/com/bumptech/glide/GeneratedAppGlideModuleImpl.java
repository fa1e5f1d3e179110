package com.bumptech.glide;

import android.content.Context;

import io.leao.nap.glide.NapAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates in the app for its module, io.leao.nap.glide.NapAppGlideModule:
 * Glide loads this class by name when it starts, takes its options (configureGlide) and lets it register its
 * components (initGlide: the app icon loader for the application-uri: models).
 */
public final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final NapAppGlideModule appGlideModule = new NapAppGlideModule();

    public GeneratedAppGlideModuleImpl(Context context) {
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.configureGlide(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.initGlide(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
