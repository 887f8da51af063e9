/*
 * Robolectric tests of the start-up flow: the splash screen handing over to RequestActivity, that
 * screen's storage and camera steps, and RequestPermissionActivity finishing after its result.
 * Tests grant or withhold permissions on the shadow application. They step the paused main looper
 * by exact amounts, so timed posts can be checked on both sides of their delay. Robolectric only
 * records started activities, so TedPermission's activity is built by hand from its captured
 * intent.
 */
package com.selsalor.notification.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.gun0912.tedpermission.TedPermissionActivity;
import com.gun0912.tedpermission.provider.TedPermissionProvider;
import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.activity.MainSettingsActivity;
import com.selsalor.notification.lockscreen.activity.RequestActivity;
import com.selsalor.notification.lockscreen.activity.RequestPermissionActivity;
import com.selsalor.notification.lockscreen.activity.SplashScreen;
import com.selsalor.notification.lockscreen.widget.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // TedPermission finds its context through its own provider.
        TedPermissionProvider.context = app;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void splashOpensRequestActivityAfter500ms() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Nothing has started at 400 ms but the hand-off has at 500 ms, so it is posted with a
        // delay above 400 ms and at most 500 ms.
        idle(400);
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        idle(100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(RequestActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void doneWaitsForStorageThenOpensMainSettings() {
        ActivityController<RequestActivity> controller = Robolectric.buildActivity(RequestActivity.class).setup();
        RequestActivity activity = controller.get();
        idle(1000);
        // Without storage permission, done stays disabled even after a full second.
        assertFalse(activity.doneButton.isEnabled());

        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // pause().resume() runs onResume again, where the new grant is expected to be seen. Done
        // then turns on between 400 and 500 ms later.
        controller.pause().resume();
        idle(400);
        assertFalse(activity.doneButton.isEnabled());
        idle(100);
        assertTrue(activity.doneButton.isEnabled());

        activity.doneButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The click may start other activities too, so started intents are drained until
        // MainSettingsActivity's. If none matches, next ends null and the test fails on it.
        while (next != null && !MainSettingsActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("INTENT_ACTION_MAIN", next.getAction());
    }

    @Test
    public void cameraSwitchFollowsTheRequestResult() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RequestActivity activity = Robolectric.buildActivity(RequestActivity.class).setup().get();
        SwitchButton camera = activity.findViewById(R.id.sb_request_camera_permission);
        assertFalse(camera.isOpened());

        // Denied: the switch goes back off once the denied dialog is closed.
        camera.performClick();
        TedPermissionActivity ted = startedTedActivity();
        // The denied result is handed to TedPermission's activity by hand. Closing its denied
        // dialog with the negative button must turn the switch back off.
        ted.onRequestPermissionsResult(10, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        idle(10);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(10);
        assertFalse(camera.isOpened());

        // Granted: the switch stays on.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // With CAMERA already granted, no result is delivered, yet after 10 ms the switch must be
        // on.
        camera.performClick();
        startedTedActivity();
        idle(10);
        assertTrue(camera.isOpened());
    }

    private TedPermissionActivity startedTedActivity() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Skips other started intents with no bound. If TedPermission's intent was never started,
        // the null intent ends the loop with a NullPointerException and the test fails.
        while (!TedPermissionActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return Robolectric.buildActivity(TedPermissionActivity.class, intent).setup().get();
    }

    @Test
    public void requestPermissionActivityFinishesAfterTheResult() {
        // Granted already, so onResume does not ask a second time (which would cancel the first).
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(app, RequestPermissionActivity.class)
                .setAction("INTENT_EXTRA_GRANT_CAMERA_PERMISSION");
        RequestPermissionActivity activity = Robolectric.buildActivity(RequestPermissionActivity.class, intent)
                .setup().get();
        // Robolectric shows no dialog. getLastRequestedPermission reports what requestPermissions
        // asked for, showing that the action chose CAMERA.
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(activity.isFinishing());
        // The result is delivered by hand. The activity must stay open until it arrives and finish
        // after it.
        activity.onRequestPermissionsResult(2028, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(activity.isFinishing());
    }
}
