package com.google.android.gms.compat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Glide's BaseRequestOptions: collects the settings applied to it, in order.
 */
public abstract class BaseLoadOptions<T extends BaseLoadOptions<T>> {
    public final List<LoadSetting> settings = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public T apply(LoadSetting setting) {
        settings.add(setting);
        return (T) this;
    }
}
