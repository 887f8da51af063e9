package com.google.android.gms.compat;

/**
 * Stand-in for Glide's Resource (class, value, size, release), under the names FileFetcher uses.
 */
public interface DataFetcher {
    Class getDataClass();

    Object get();

    int getDataSource();

    void cleanup();
}
