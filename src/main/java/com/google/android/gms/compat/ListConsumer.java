/*
 * Receives a list, loads it through LoadAppsCallable on an io thread and hands the result to
 * LoadAppsObserver on the main thread. Each subscription joins the owner's disposables, so
 * clearing that container disposes pending loads.
 */
package com.google.android.gms.compat;

import java.util.List;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public final class ListConsumer implements Consumer<Object> {
    public final AdContext owner;

    @Override
    public final void accept(Object obj) {
        AdContext adContext = this.owner;
        // A value that is not a List fails here with ClassCastException before any work is
        // scheduled.
        List list = (List)obj;
        adContext.disposables.add(Single.fromCallable(new LoadAppsCallable(adContext, list)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoadAppsObserver(adContext)));
    }

    public ListConsumer(AdContext owner) {
        this.owner = owner;
    }
}
