package com.selsalor.notification.lockscreen.glidemodule;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Registry;
import com.google.android.gms.compat.cs;
import com.google.android.gms.compat.h00;
import com.google.android.gms.compat.mz0;
import com.google.android.gms.compat.tw;
import com.google.android.gms.compat.vw;

public class GlideModule extends h00 {
    @Override
    public void a(Context context, cs glide, Registry registry) {
        mz0 loaderFactory = new mz0(context);
        tw loaderRegistry = registry.a;
        synchronized (loaderRegistry) {
            vw modelLoaderRegistry = loaderRegistry.a;
            synchronized (modelLoaderRegistry) {
                // prepend so this loader is tried first for String -> Drawable
                vw.b entry = new vw.b<>(String.class, Drawable.class, loaderFactory);
                modelLoaderRegistry.a.add(0, entry);
            }
            loaderRegistry.b.a.clear();
        }
    }
}
