// Stand-in for Glide's ModelLoaderFactory in the form the library copy ModelLoaderRegistry names it
// (its build takes that copy instead of Glide's MultiModelLoaderFactory). Only called members.
package com.google.android.gms.compat;

import com.bumptech.glide.load.model.ModelLoader;

public interface ModelLoaderFactory<Model, Data> {
    ModelLoader<Model, Data> build(ModelLoaderRegistry registry);
}
