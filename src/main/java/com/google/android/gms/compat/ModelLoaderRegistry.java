/*
 * Keeps an ordered list of Entry records, each pairing a model class and a data class with a
 * factory, and builds Glide ModelLoaders from the entries that match a request. getLoader and
 * getLoaders mark an entry active while its factory builds. A factory that asks this registry for
 * loaders again therefore skips that entry instead of recursing into it. Lookups are synchronized
 * on the registry, and a failure clears the active set before the error is rethrown.
 */
package com.google.android.gms.compat;

import androidx.core.util.Pools.Pool;

import com.bumptech.glide.Registry;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class ModelLoaderRegistry {

    /**
     * Returned when nothing matched but some entry was skipped as active; it handles no model and
     * builds no load data.
     */
    public static final ModelLoader<Object, Object> EMPTY_LOADER;

    public static final Placeholder EMPTY_PLACEHOLDER;

    /**
     * Entries whose factory is building right now; nested lookups consult this set to break
     * cycles.
     */
    public final Set<Entry<?, ?>> activeEntries;

    /**
     * Handed to every MultiModelLoader created when several entries match.
     */
    public final Pool<List<Throwable>> listPool;

    public final Placeholder placeholder;

    /**
     * Scanned in order, so registration order sets the order of the built loaders.
     */
    public final List<Entry<?, ?>> loaders;

    static {
        Placeholder placeholder = new Placeholder();
        EMPTY_PLACEHOLDER = placeholder;
        EMPTY_LOADER = new EmptyLoader();
    }

    public ModelLoaderRegistry(Pool<List<Throwable>> listPool) {
        Placeholder defaultPlaceholder = EMPTY_PLACEHOLDER;
        this.loaders = new ArrayList<>();
        this.activeEntries = new HashSet<>();
        this.listPool = listPool;
        this.placeholder = defaultPlaceholder;
    }

    /**
     * Passes this registry to the factory so that it can look up the loaders it delegates to; a
     * null result throws.
     */
    public final <Model, Data> ModelLoader<Model, Data> buildLoader(Entry<?, ?> entry) {
        ModelLoaderFactory<Model, Data> factory = (ModelLoaderFactory<Model, Data>) entry.factory;
        return Objects.requireNonNull(factory.build(this), "Argument must not be null");
    }

    /**
     * An entry matches when its classes equal, or are supertypes of, the requested ones: an
     * Object-to-InputStream entry matches a String-to-InputStream request.
     */
    public synchronized <Model, Data> ModelLoader<Model, Data> getLoader(Class<Model> modelClass, Class<Data> dataClass) {
        try {
            List<ModelLoader<Model, Data>> loaders = new ArrayList<>();
            // Becomes true for any active entry, whether or not its classes would match.
            boolean skipped = false;
            for (Entry<?, ?> entry : this.loaders) {
                if (this.activeEntries.contains(entry)) {
                    skipped = true;
                } else if (entry.modelClass.isAssignableFrom(modelClass) && entry.dataClass.isAssignableFrom(dataClass)) {
                    // Marking the entry before building and unmarking it afterwards limits the
                    // skip to lookups nested inside this build.
                    this.activeEntries.add(entry);
                    loaders.add(buildLoader(entry));
                    this.activeEntries.remove(entry);
                }
            }
            // One match is returned as is; none with a skip gives EMPTY_LOADER, so a nested lookup
            // does not throw; none otherwise throws; two or more are combined.
            if (loaders.size() <= 1) {
                if (loaders.size() == 1) {
                    return (ModelLoader<Model, Data>) loaders.get(0);
                } else if (skipped) {
                    return (ModelLoader<Model, Data>) EMPTY_LOADER;
                } else {
                    throw new Registry.NoModelLoaderAvailableException(modelClass, dataClass);
                }
            } else {
                Placeholder placeholder = this.placeholder;
                Pool<List<Throwable>> listPool = this.listPool;
                Objects.requireNonNull(placeholder);
                return new MultiModelLoader<>(loaders, listPool);
            }
        } catch (Throwable th) {
            // Empties the whole set, including entries marked by enclosing calls, then rethrows
            // the original throwable.
            this.activeEntries.clear();
            throw th;
        }
    }

    /**
     * Collects each distinct data class whose entry accepts the model class, in registration
     * order; it ignores activeEntries and builds nothing.
     */
    public synchronized List<Class<?>> getDataClasses(Class<?> modelClass) {
        List<Class<?>> list = new ArrayList<>();
        for (Entry<?, ?> entry : this.loaders) {
            if (!list.contains(entry.dataClass) && entry.modelClass.isAssignableFrom(modelClass)) {
                list.add(entry.dataClass);
            }
        }
        return list;
    }

    /**
     * Unlike getLoader, this matches on the model class alone and returns every built loader,
     * possibly none, without combining them or throwing.
     */
    public synchronized <Model> List<ModelLoader<Model, ?>> getLoaders(Class<Model> modelClass) {
        List<ModelLoader<Model, ?>> loaders;
        try {
            loaders = new ArrayList<>();
            for (Entry<?, ?> entry : this.loaders) {
                if (!this.activeEntries.contains(entry) && entry.modelClass.isAssignableFrom(modelClass)) {
                    this.activeEntries.add(entry);
                    ModelLoader loader = entry.factory.build(this);
                    Objects.requireNonNull(loader, "Argument must not be null");
                    loaders.add(loader);
                    this.activeEntries.remove(entry);
                }
            }
        } catch (Throwable th) {
            this.activeEntries.clear();
            throw th;
        }
        return loaders;
    }

    public static class EmptyLoader implements ModelLoader<Object, Object> {
        @Override
        public boolean handles(Object obj) {
            return false;
        }

        @Override
        public ModelLoader.LoadData<Object> buildLoadData(Object obj, int i, int i2, Options options) {
            return null;
        }
    }

    public static class Placeholder {
    }

    /**
     * Matching reads modelClass and dataClass, and building uses factory; all three are fixed at
     * construction.
     */
    public static class Entry<Model, Data> {
        public final Class<Data> dataClass;
        public final ModelLoaderFactory<? extends Model, ? extends Data> factory;
        public final Class<Model> modelClass;

        public Entry(Class<Model> modelClass, Class<Data> dataClass, ModelLoaderFactory<? extends Model, ? extends Data> factory) {
            this.modelClass = modelClass;
            this.dataClass = dataClass;
            this.factory = factory;
        }
    }
}
