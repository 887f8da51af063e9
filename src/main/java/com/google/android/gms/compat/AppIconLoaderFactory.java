/*
 * Glide asks handles() about each string model; for a prefixed one, buildLoadData strips the
 * prefix and the fetcher asks the package manager for that package's icon, reporting the drawable
 * or NameNotFoundException through Glide's callback. Loaders and fetchers share the application
 * context taken in the constructor, so none keeps an activity.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

/**
 * Glide loader factory for the model "BMPACKAGENAME$&lt;package&gt;": the result is that package's
 * launcher icon. Other strings are left to Glide's own loaders.
 */
public class AppIconLoaderFactory implements ModelLoaderFactory<String, Drawable> {
    public static final String PREFIX = "BMPACKAGENAME$";

    public final Context context;

    public AppIconLoaderFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    @NonNull
    @Override
    public ModelLoader<String, Drawable> build(@NonNull MultiModelLoaderFactory multiFactory) {
        return new AppIconLoader(context);
    }

    @Override
    public void teardown() {
    }

    public static class AppIconLoader implements ModelLoader<String, Drawable> {
        public final Context context;

        public AppIconLoader(Context context) {
            this.context = context;
        }

        @Override
        public LoadData<Drawable> buildLoadData(@NonNull String model, int width, int height, @NonNull Options options) {
            // The full model, prefix included, is the cache key, so each package is cached apart.
            // Example: BMPACKAGENAME$com.example.app fetches the icon of com.example.app.
            return new LoadData<>(new ObjectKey(model), new AppIconFetcher(context, model.substring(PREFIX.length())));
        }

        @Override
        public boolean handles(@NonNull String model) {
            // Glide builds load data only for models accepted here, so the substring above finds
            // the prefix in place.
            return model.startsWith(PREFIX);
        }
    }

    public static class AppIconFetcher implements DataFetcher<Drawable> {
        public final Context context;
        public final String packageName;

        public AppIconFetcher(Context context, String packageName) {
            this.context = context;
            this.packageName = packageName;
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Drawable> callback) {
            try {
                callback.onDataReady(context.getPackageManager().getApplicationIcon(packageName));
            } catch (PackageManager.NameNotFoundException e) {
                // An uninstalled package fails the load, and Glide turns to the request's error
                // handling.
                callback.onLoadFailed(e);
            }
        }

        /**
         * Nothing to release or stop: no stream is opened and the work ends inside loadData.
         */
        @Override
        public void cleanup() {
        }

        @Override
        public void cancel() {
        }

        @NonNull
        @Override
        public Class<Drawable> getDataClass() {
            return Drawable.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // LOCAL marks the data as coming from the device, which Glide's disk cache strategy
            // takes into account.
            return DataSource.LOCAL;
        }
    }
}
