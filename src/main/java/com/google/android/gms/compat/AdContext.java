/*
 * loadApps queries the package manager on an io thread and passes the sorted list to ListConsumer
 * on the main thread, or the error to ErrorHandler. reloadChecks hands the stored installedApps to
 * a ListConsumer at once. Controller hears loading changes and updates, and one
 * CompositeDisposable holds the subscriptions until dispose.
 */
package com.google.android.gms.compat;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Owner of the Shortcut screen's app list: loads the launchable apps sorted by title, and marks
 * those saved on a shortcut button as checked.
 */
public class AdContext {

    /**
     * The screen showing the list.
     */
    public interface Controller {
        /** Shows selectedApps as they are now. */
        void update();

        /** Shows or hides the loading state. */
        void setEnabled(boolean loading);
    }

    public final Controller controller;
    /**
     * Adding to it after dispose() disposes the new subscription at once, so a load started then
     * never delivers.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /** The saved apps by package. */
    public final Map<String, AppItem> appMap = new HashMap<>();
    /** The rows shown: every launchable app, in title order. */
    public final List<AppItem> selectedApps = new ArrayList<>();
    /** The launchable apps of the last load, sorted, kept for reloading the checks. */
    public List<AppInfo> installedApps = new ArrayList<>();

    public AdContext(Controller controller) {
        this.controller = controller;
    }

    public void setLoading(boolean loading) {
        controller.setEnabled(loading);
    }

    /**
     * Queries the apps off the main thread, then builds the rows.
     */
    public void loadApps(PackageManager packageManager) {
        setLoading(true);
        // fromCallable runs queryApps only on subscription, so the query happens on the io
        // scheduler and the consumers get the list on the main thread, where the screen can be
        // updated.
        disposables.add(Single.fromCallable(() -> queryApps(packageManager))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListConsumer(this), new ErrorHandler(this)));
    }

    /**
     * Rebuilds the rows' checks from the saved apps, keeping the queried app list.
     */
    public void reloadChecks() {
        setLoading(true);
        // Runs on the caller's thread with no query; before the first load, installedApps is still
        // the empty list it starts with.
        new ListConsumer(this).accept(installedApps);
    }

    @SuppressWarnings("unchecked")
    public List<AppInfo> queryApps(PackageManager packageManager) {
        // Every activity shown in the launcher matches, so an app with two launcher activities
        // gives two entries.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppInfo> apps = new ArrayList<>();
        for (ResolveInfo info : packageManager.queryIntentActivities(launcher, 0)) {
            AppInfo app = new AppInfo();
            app.title = String.valueOf(info.loadLabel(packageManager));
            app.pack = info.activityInfo.packageName;
            app.activityName = info.activityInfo.name;
            apps.add(app);
        }
        Collections.sort(apps, AppNameComparator.INSTANCE);
        // Kept from the io thread for reloadChecks, which rebuilds the rows from it without
        // querying again.
        installedApps = apps;
        return apps;
    }

    public void dispose() {
        disposables.dispose();
    }
}
