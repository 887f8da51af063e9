/*
 * RxJava BiConsumer for a single result: the value arrives with a null error on success, or a null
 * value with the error on failure. Both paths build a new handler around owner.
 */
package com.google.android.gms.compat;

import io.reactivex.functions.BiConsumer;

/**
 * Outcome of LoadAppsCallable, on the main thread: the filled list is shown and loading ends, or
 * the error is printed and loading ends.
 */
public final class LoadAppsObserver implements BiConsumer<Object, Throwable> {
    public final AdContext owner;

    public LoadAppsObserver(AdContext owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object savedItems, Throwable error) {
        // Only a non-null error counts as failure; any other call counts as success.
        if (error != null) {
            new ErrorHandler(owner).accept(error);
        } else {
            new AdRefreshTask(owner).run();
        }
    }
}
