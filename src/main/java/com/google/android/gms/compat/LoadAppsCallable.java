/*
 * Rebuilds the app lists held by an AdContext. It first indexes the AppItems saved in AppConfig
 * storage by package. It then turns each AppInfo in the given list into an AppItem, which starts
 * checked when its package was saved. The saved items, not the new ones, are the callable's
 * result.
 */
package com.google.android.gms.compat;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class LoadAppsCallable implements Callable {
    public final AdContext owner;
    public final List list;

    public LoadAppsCallable(AdContext adContext, List list) {
        this.owner = adContext;
        this.list = list;
    }

    @Override
    public final Object call() {
        AdContext adContext = this.owner;
        List list = this.list;
        Intrinsics.checkParameterIsNotNull(adContext, "this$0");
        Intrinsics.checkParameterIsNotNull(list, "$list");

        AppConfig config = AppConfig.INSTANCE;
        List<AppItem> savedItems = AppConfig.getInstance().storage.getItems();

        // Clearing first drops packages that are no longer saved; if two saved items share a
        // package, the later one wins.
        adContext.appMap.clear();
        Iterator<AppItem> savedIterator = savedItems.iterator();

        while (savedIterator.hasNext()) {
            AppItem saved = savedIterator.next();
            adContext.appMap.put(saved.pack, saved);
        }

        // selectedApps is rebuilt in input order, with one AppItem per AppInfo, duplicates
        // included.
        adContext.selectedApps.clear();
        Iterator appIterator = list.iterator();

        while (appIterator.hasNext()) {
            AppInfo it = (AppInfo) appIterator.next();
            Intrinsics.checkParameterIsNotNull(it, "app");
            // The title, pack and activityName set below replace the nulls given here; checked
            // stays false unless the saved-package test sets it.
            AppItem item = new AppItem((String) null, (String) null, (String) null, (String) null, false, 31);
            item.title = it.title;
            item.pack = it.pack;
            item.activityName = it.activityName;

            // Apps already saved start out checked
            if (adContext.appMap.containsKey(it.pack)) {
                item.checked = true;
            }

            adContext.selectedApps.add(item);
        }

        return savedItems;
    }
}
