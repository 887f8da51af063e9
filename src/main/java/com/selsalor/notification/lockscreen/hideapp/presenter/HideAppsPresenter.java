/*
 * Backs the hide apps screen. loadApps runs queryApps on an io thread and delivers the sorted list
 * to HideAppsActivity.showApps on the main thread. updateApp rewrites the stored list each time a
 * row is toggled. An app matches a stored row only when package and activity class both agree. The
 * load's subscription is kept in disposables, which the activity disposes in onDestroy.
 */
package com.selsalor.notification.lockscreen.hideapp.presenter;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.google.android.gms.compat.HideAppDao;
import com.google.android.gms.compat.HideAppRepository;
import com.selsalor.notification.lockscreen.db.hideapp.HideAppEntity;
import com.selsalor.notification.lockscreen.hideapp.view.HideAppsActivity;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads the hide apps list and stores each toggle, both off the main thread.
 */
public class HideAppsPresenter {
    public final HideAppsActivity view;
    public final HideAppDao dao;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public HideAppsPresenter(HideAppsActivity view) {
        this.view = view;
        // Both methods use this one dao, built from a HideAppRepository on the activity, and
        // updateApp also locks on it.
        this.dao = new HideAppRepository(view).getDao();
    }

    public void loadApps() {
        // Errors are only printed, so on a failed query showApps is never called and the list
        // stays empty.
        disposables.add(Single.fromCallable(this::queryApps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::showApps, Throwable::printStackTrace));
    }

    // Launchable apps sorted by label; those in the table come checked, with their stored id.
    public List<HideAppEntity> queryApps() {
        PackageManager packageManager = view.getPackageManager();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<HideAppEntity> stored = dao.getItems();
        List<HideAppEntity> apps = new ArrayList<>();
        // Flags 0 adds no filtering. Each launcher activity becomes its own row, so an app with
        // two launcher activities appears twice and each row is matched separately.
        for (ResolveInfo info : packageManager.queryIntentActivities(launcher, 0)) {
            HideAppEntity app = new HideAppEntity(null, info.loadLabel(packageManager).toString(),
                    info.activityInfo.packageName, info.activityInfo.name);
            // The loop does not stop at a match, so when several stored rows match, the last one's
            // id is the one kept.
            for (HideAppEntity saved : stored) {
                if (isSameApp(saved, app)) {
                    app.id = saved.id;
                    app.checked = true;
                }
            }
            apps.add(app);
        }
        // Collator uses the default locale, so labels sort in that language's order, for instance
        // accented letters next to their base letters, rather than by raw char codes.
        Collator collator = Collator.getInstance();
        apps.sort((one, two) -> collator.compare(one.label, two.label));
        return apps;
    }

    // Stores a checked app or removes an unchecked one.
    public void updateApp(HideAppEntity app) {
        Completable.fromAction(() -> {
            // The whole read, filter and write happens under one lock on dao, so two toggles
            // running on io threads cannot both read the old list and drop each other's change.
            synchronized (dao) {
                // Example: with A and B stored, unchecking B writes [A], and then checking C
                // writes [A, C]. A checked app that is already stored is removed and appended
                // again, so it never appears twice.
                List<HideAppEntity> items = new ArrayList<>();
                for (HideAppEntity saved : dao.getItems()) {
                    if (!isSameApp(saved, app)) {
                        items.add(saved);
                    }
                }
                if (app.checked) {
                    items.add(app);
                }
                dao.setItems(items);
            }
        }).subscribeOn(Schedulers.io()).subscribe(() -> { }, Throwable::printStackTrace);
    }

    /**
     * Labels and ids play no part: two entries are the same app only when both their package names
     * and their class names are equal.
     */
    private static boolean isSameApp(HideAppEntity one, HideAppEntity two) {
        return one.packageName.equals(two.packageName) && one.className.equals(two.className);
    }
}
