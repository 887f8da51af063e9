/*
 * Registers AppIconLoaderFactory with Glide, so that any request turning a String model into a
 * Drawable goes through this factory's loader before Glide's built-in String loaders.
 */
package com.selsalor.notification.lockscreen.glidemodule;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Registry;
import com.bumptech.glide.Glide;
import com.bumptech.glide.module.AppGlideModule;
import com.google.android.gms.compat.AppIconLoaderFactory;

public class GlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        AppIconLoaderFactory loaderFactory = new AppIconLoaderFactory(context);
        // prepend so this loader is tried first for String -> Drawable
        registry.prepend(String.class, Drawable.class, loaderFactory);
    }
}
