/*
 * Wraps a non-null File as a DataFetcher that hands back that same file, reports data source 1 and
 * releases nothing on cleanup.
 */
package com.google.android.gms.compat;

import java.io.File;
import java.util.Objects;

public class FileFetcher implements DataFetcher {
    public final Object file;

    public FileFetcher(File file) {
        // A null file fails at construction instead of later in get().
        Objects.requireNonNull(file, "Argument must not be null");
        this.file = file;
    }

    @Override
    public Class getDataClass() {
        return file.getClass();
    }

    @Override
    public final Object get() {
        return file;
    }

    @Override
    public final int getDataSource() {
        return 1;
    }

    @Override
    public void cleanup() {
    }
}
