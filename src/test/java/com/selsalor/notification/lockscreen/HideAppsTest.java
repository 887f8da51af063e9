/*
 * Checks the hide-apps screen against three fake launcher apps that setUp registers with the
 * shadow package manager. Each test opens the activity through start(), which keeps pumping the
 * main looper until the adapter holds a non-empty list, because the list is loaded off the main
 * thread. click() binds a fresh view holder for the named row and clicks it. stored() reads
 * hide_app_table on a worker thread. waitFor() repeats a check and idles the main looper between
 * tries, so results posted back from the io thread are delivered.
 */
package com.selsalor.notification.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.google.android.gms.compat.HideAppAdapter;
import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.db.AppDatabase;
import com.selsalor.notification.lockscreen.db.hideapp.HideAppEntity;
import com.selsalor.notification.lockscreen.hideapp.view.HideAppsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * The hide apps screen lists the launchable apps the package manager knows, stores a checked one in
 * hide_app_table and filters by name. Loading and storing run on RxJava's io thread.
 */
@RunWith(RobolectricTestRunner.class)
public class HideAppsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Mixed-case labels let the ordering test tell collator order from code-point order.
     * testLabels also uses this list to drop any other apps the package manager reports.
     */
    private final List<String> installed = Arrays.asList("Zeta", "alpha", "Beta");

    @Before
    public void setUp() {
        // Every fake app is registered for the same main/launcher intent, so one query for that
        // intent returns all three.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (String label : installed) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            // Package names are the lower-cased labels, so "Beta" becomes com.test.beta, which is
            // the value stored() is later searched for.
            info.activityInfo.packageName = "com.test." + label.toLowerCase();
            info.activityInfo.name = info.activityInfo.packageName + ".Main";
            // The label is set directly, so no string resource is needed to load it.
            info.nonLocalizedLabel = label;
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, info);
        }
    }

    @Test
    public void listsInstalledAppsSortedByLabel() {
        HideAppsActivity activity = start();
        // Collator order, not code-point order, so "alpha" comes before "Beta".
        assertEquals(Arrays.asList("alpha", "Beta", "Zeta"), testLabels(activity.adapter.getCurrentList()));
    }

    @Test
    public void checkingAnAppStoresItAndTheNextStartShowsItChecked() throws Exception {
        HideAppsActivity activity = start();
        click(activity, "Beta");
        // Checking a row shows the pls_show_notification string as a toast, read back from the
        // toast shadow.
        assertEquals(app.getString(R.string.pls_show_notification), ShadowToast.getTextOfLatestToast());
        // The row is stored on the io thread, so the test waits for it to appear instead of
        // asserting at once.
        waitFor(() -> stored().contains("com.test.beta"));

        // A second activity reads the stored state again from the table, and only Beta may come
        // back checked.
        HideAppsActivity again = start();
        for (HideAppEntity item : again.adapter.getCurrentList()) {
            // The label is passed as the assertion message, so a failure names the row at fault.
            assertEquals(item.label, "Beta".equals(item.label), item.checked);
        }
        // Clicking the checked row again unchecks it, which must leave the table empty.
        click(again, "Beta");
        waitFor(() -> stored().isEmpty());
    }

    @Test
    public void searchBoxFiltersByName() {
        HideAppsActivity activity = start();
        // "ET" matching Beta and Zeta shows the filter ignores case, while alpha has no "et" and
        // is dropped.
        activity.searchBox.setText("ET");
        // Filtering does not finish at once, so the test waits until the list has shrunk to two
        // entries.
        waitFor(() -> activity.adapter.getCurrentList().size() == 2);
        assertEquals(Arrays.asList("Beta", "Zeta"), testLabels(activity.adapter.getCurrentList()));
    }

    private HideAppsActivity start() {
        HideAppsActivity activity = Robolectric.buildActivity(HideAppsActivity.class).setup().get();
        // The adapter is null or empty until the first load posts its result back to the main
        // thread.
        waitFor(() -> activity.adapter != null && !activity.adapter.getCurrentList().isEmpty());
        return activity;
    }

    private void click(HideAppsActivity activity, String label) {
        HideAppAdapter adapter = activity.adapter;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (label.equals(adapter.getCurrentList().get(i).label)) {
                // The holder is built and bound by hand instead of taken from a laid-out
                // RecyclerView, so no layout pass is needed.
                HideAppAdapter.HideAppViewHolder holder = adapter.createViewHolder(activity.recyclerView, 0);
                adapter.bindViewHolder(holder, i);
                holder.itemView.performClick();
                // After the click, the switcher must show child 1 for a checked item and child 0
                // for an unchecked one.
                assertEquals(adapter.getCurrentList().get(i).checked ? 1 : 0, holder.getBinding().viewSwitcherChecked.getDisplayedChild());
                return;
            }
        }
        // Reached only when no row carries the label.
        throw new AssertionError(label + " not listed");
    }

    private List<String> testLabels(List<HideAppEntity> items) {
        List<String> labels = new ArrayList<>();
        for (HideAppEntity item : items) {
            // Only the fake apps are kept, so the asserts do not depend on anything else the
            // shadow package manager lists.
            if (installed.contains(item.label)) {
                labels.add(item.label);
            }
        }
        return labels;
    }

    private List<String> stored() {
        try {
            List<String> packages = new ArrayList<>();
            // Each call makes a new single-thread executor and blocks on get(), so the query runs
            // off the test thread but its result arrives synchronously.
            for (HideAppEntity item : Executors.newSingleThreadExecutor()
                    .submit(() -> AppDatabase.getInstance(app).hideAppDao().getItems()).get()) {
                packages.add(item.packageName);
            }
            return packages;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        // At most 500 tries 10 ms apart, about five seconds, before giving up.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more so that running out of time fails the test instead of passing
        // silently.
        assertTrue(condition.getAsBoolean());
    }
}
