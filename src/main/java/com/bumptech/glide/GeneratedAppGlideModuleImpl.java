/*
 * Forwards each Glide setup call to one GlideModule made in the constructor: builder options
 * first, then components once Glide exists, then the manifest-parsing choice.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.selsalor.notification.lockscreen.glidemodule.GlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide's annotation processor writes for the app's AppGlideModule, written by hand
 * because the build runs no annotation processor. Glide looks this class up by name when it starts
 * and hands it the registry, so the app's GlideModule takes part in every load.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideModule appGlideModule;

    /**
     * The context argument goes unused; the module is created without it.
     */
    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new GlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Whether Glide also reads modules declared in the manifest is decided by the app's
        // module.
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no module class found elsewhere is skipped.
        return Collections.emptySet();
    }
}
