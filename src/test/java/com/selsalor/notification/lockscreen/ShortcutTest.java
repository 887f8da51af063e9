/*
 * Robolectric tests of the lock screen's two shortcut buttons and of ShortcutActivity, which picks
 * the apps those buttons open. Lock-screen tests start MService through ServiceTest, drive its
 * views and read what they launch. Picker tests build ShortcutActivity and read its adapter list
 * and binding views. A shortcut is stored in the preferences as package, title and activity class
 * joined by "&&&". The main looper is paused, so tests idle it before asserting on posted work.
 */
package com.selsalor.notification.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.provider.MediaStore;

import com.bumptech.glide.Glide;
import com.google.android.gms.compat.AppConfig;
import com.google.android.gms.compat.AppItem;
import com.google.android.gms.compat.ShortcutStorage;
import com.google.android.gms.compat.AppIconLoaderFactory;
import com.selsalor.notification.lockscreen.activity.ShortcutActivity;
import com.selsalor.notification.lockscreen.service.MService;
import com.selsalor.notification.lockscreen.view.FlashActionView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShortcutTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = AppConfig.getPreferences();

    @Rule
    public final RxInPlace rx = new RxInPlace();

    @Before
    public void setUp() {
        // Makes Settings.canDrawOverlays report true in every test, so overlay-permission checks
        // pass.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** Taps the lock screen's camera button and returns what MService launched. */
    private Intent tapCameraButton(MService service) {
        ServiceTest.send(new Intent(Intent.ACTION_SCREEN_OFF));
        service.lockScreenView.cameraActionView.performClick();
        // Two seconds of main-looper time let the click's posted work run. The lock screen must be
        // gone from its window before the launched activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(service.lockScreenView.isAttachedToWindow());
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void cameraButtonLaunchesTheStoredApp() {
        MService service = ServiceTest.startService();
        // Here the package is com.example.notes, the title is Notes and the activity is
        // com.example.notes.Main. The asserts expect the launched component to carry the first and
        // last of these parts.
        prefs.edit().putString("RIGHT_BUTTON", "com.example.notes&&&Notes&&&com.example.notes.Main").commit();
        // commit() writes synchronously, so the value is stored before the service is told to
        // update. setPackage keeps the intent within this app.
        ServiceTest.send(new Intent("ACTION_UPDATE_RIGHT_BUTTON").setPackage(app.getPackageName()));

        Intent launched = tapCameraButton(service);
        assertEquals("com.example.notes", launched.getComponent().getPackageName());
        assertEquals("com.example.notes.Main", launched.getComponent().getClassName());
    }

    @Test
    public void storedAppWithoutActivityOpensItsLaunchScreenFromEitherButton() {
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = "com.example.notes";
        launcher.activityInfo.name = "com.example.notes.Main";
        // An empty activity part leaves the service to find the package's launcher activity. This
        // ResolveInfo answers a MAIN/LAUNCHER query limited to that package with
        // com.example.notes.Main.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.notes"), launcher);
        prefs.edit().putString("RIGHT_BUTTON", "com.example.notes&&&Notes&&&")
                .putString("LEFT_BUTTON", "com.example.notes&&&Notes&&&").commit();

        // Both buttons are stored before the service starts, so no update intent is needed for
        // them to resolve.
        MService service = ServiceTest.startService();
        assertEquals("com.example.notes.Main", service.lockScreenView.cameraActionView.actionIntent.getComponent().getClassName());
        assertEquals("com.example.notes.Main", service.lockScreenView.flashActionView.actionIntent.getComponent().getClassName());
    }

    @Test
    public void appIconModelIsLoadedByTheAppIconLoader() {
        // For a model of BMPACKAGENAME$ plus a package name, the first loader in Glide's registry
        // must be AppIconLoader, so it is tried ahead of any other.
        assertTrue(Glide.get(app).getRegistry().getModelLoaders("BMPACKAGENAME$com.example.notes").get(0)
                instanceof AppIconLoaderFactory.AppIconLoader);
    }

    @Test
    public void cameraButtonWithoutStoredAppLaunchesTheCamera() {
        MService service = ServiceTest.startService();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, tapCameraButton(service).getAction());
    }

    @Test
    public void flashButtonTogglesTheTorch() throws Exception {
        // The shadow camera manager needs camera "0" with a flash, the CAMERA permission and the
        // camera feature. The torch state is read back from that same id.
        CameraManager cameraManager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(characteristics).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(cameraManager).addCamera("0", characteristics);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        FlashActionView flash = ServiceTest.startService().lockScreenView.flashActionView;

        // The torch may change after the click returns, so waitForTorch polls. The second click
        // must turn the torch off again.
        flash.performClick();
        assertTrue(waitForTorch(cameraManager, true));
        flash.performClick();
        assertTrue(waitForTorch(cameraManager, false));
    }

    /**
     * Tries up to 100 times, idling the main looper and then sleeping 20 ms, so it returns false
     * after about 2 s of real time. The sleep lets threads other than the main looper run.
     */
    private static boolean waitForTorch(CameraManager cameraManager, boolean on) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (shadowOf(cameraManager).getTorchMode("0") == on) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /**
     * Registers a launcher activity named pack + ".Main" with the given label; for example,
     * ("Beta", "com.example.beta") gives com.example.beta.Main. The query has no package, so every
     * app added answers the same query.
     */
    private void installApp(String title, String pack) {
        ResolveInfo info = new ResolveInfo();
        info.nonLocalizedLabel = title;
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pack;
        info.activityInfo.name = pack + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), info);
    }

    @Test
    public void appListIsSortedWithTheSavedAppChecked() {
        installApp("Zeta", "com.example.zeta");
        installApp("alpha", "com.example.alpha");
        installApp("Beta", "com.example.beta");
        prefs.edit().putString("RIGHT_BUTTON", "com.example.beta&&&Beta&&&com.example.beta.Main").commit();

        ShortcutActivity activity = Robolectric.buildActivity(ShortcutActivity.class).setup().get();

        // Each title gets + when checked, then a space. The expected alpha before Beta shows the
        // list is sorted ignoring case, since plain String order puts capitals first. Beta is
        // expected to be checked because it is the stored right button.
        StringBuilder order = new StringBuilder();
        for (AppItem item : activity.adContext.selectedApps) {
            order.append(item.title).append(item.checked ? "+" : "").append(' ');
        }
        // The app's own launcher screen is listed too.
        assertEquals("alpha Beta+ Lock Screen Zeta ", order.toString());
    }

    @Test
    public void choosingAnAppStoresItAndTellsTheLockScreen() {
        installApp("Notes", "com.example.notes");
        ShortcutActivity activity = Robolectric.buildActivity(ShortcutActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Clicking rightButton first makes the list choice below go to RIGHT_BUTTON, leaving
        // LEFT_BUTTON empty.
        activity.binding.rightButton.performClick();
        // A RecyclerView makes view holders only during layout, so the list is measured and laid
        // out in a 1080 by 1920 frame before a holder is looked up.
        activity.binding.appList.measure(0, 0);
        activity.binding.appList.layout(0, 0, 1080, 1920);
        // The list also holds the app's own launcher entry, so Notes' index, 0 or 1, is looked up
        // instead of fixed.
        int notes = activity.adContext.selectedApps.get(0).title.equals("Notes") ? 0 : 1;
        activity.binding.appList.findViewHolderForAdapterPosition(notes).itemView.performClick();

        assertEquals("com.example.notes&&&Notes&&&com.example.notes.Main", prefs.getString(ShortcutStorage.RIGHT_BUTTON, ""));
        assertEquals("", prefs.getString(ShortcutStorage.LEFT_BUTTON, ""));
        assertTrue(activity.adContext.selectedApps.get(notes).checked);
        boolean sent = false;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            sent |= "ACTION_UPDATE_RIGHT_BUTTON".equals(intent.getAction());
        }
        assertTrue(sent);
        assertEquals("Right button: Notes", activity.binding.rightButton.getText().toString());
    }
}
