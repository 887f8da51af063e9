package com.google.android.gms.compat;

import java.util.List;

public final class ListConsumer implements ValueConsumer {
    public final AdContext owner;

    @Override
    public final void accept(Object obj) {
        AdContext adContext = this.owner;
        List list = (List)obj;
        // Loading runs on the background scheduler and the result is observed on the main thread.
        // The subscription goes into the owner's disposables.
        adContext.disposables.add(new CallableTask(new LoadAppsCallable(adContext, list)).runOn(TaskSchedulers.BACKGROUND).deliverOn(MainThreadScheduler.get()).subscribe(new LoadAppsObserver(adContext)));
    }

    public ListConsumer(AdContext owner) {
        this.owner = owner;
    }
}
