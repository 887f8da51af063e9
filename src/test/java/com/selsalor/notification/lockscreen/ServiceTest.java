/*
 * Exercises MService and its lockScreenView: starting the service, showing the view on screen off
 * and hiding it for calls. It also covers unlocking by swipe, reacting to settings broadcasts, and
 * being started at boot or restarted. send idles the main looper right after broadcasting, and the
 * RxInPlace rule runs Rx work in place, so each check sees the state right after its step.
 * startService and send are package-visible so PassCodeTest and SettingsTest start and drive the
 * service the same way.
 */
package com.selsalor.notification.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.gms.compat.AppConfig;
import com.google.android.gms.compat.Broadcasts;
import com.selsalor.notification.lockscreen.listener.StartUpBootReceiver;
import com.selsalor.notification.lockscreen.service.MService;
import com.selsalor.notification.lockscreen.service.RestartService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;


@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The preference store the tests write before starting the service.
     */
    private final SharedPreferences prefs = AppConfig.getPreferences();

    @Rule
    public final RxInPlace rx = new RxInPlace();

    @Before
    public void setUp() {
        // Every test starts with overlay drawing allowed; without it the service asks for the
        // overlay permission instead, as SettingsTest checks.
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** The service as the app starts it: created, then started by the settings switch. */
    static MService startService() {
        // startCommand(0, 1) passes no flags and start id 1, as a first start would.
        MService service = Robolectric.buildService(MService.class, new Intent()).create().startCommand(0, 1).get();
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    static void send(Intent intent) {
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void phoneState(String state) {
        // Only the call state extra is set.
        send(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
    }

    private static void touch(View target, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // A fixed x of 10 with the given y and no meta state.
        MotionEvent event = MotionEvent.obtain(now, now, action, 10, y, 0);
        target.dispatchTouchEvent(event);
        // The event is recycled after dispatch, since obtain takes it from a shared pool.
        event.recycle();
    }

    @Test
    public void screenOffAddsTheLockScreenOnce() {
        MService service = startService();
        assertFalse(service.lockScreenView.isAttachedToWindow());

        send(new Intent(Intent.ACTION_SCREEN_OFF));
        // A second screen off while the view is shown must not attach it again, so attachCount
        // stays 1.
        send(new Intent(Intent.ACTION_SCREEN_OFF));

        assertTrue(service.lockScreenView.isAttachedToWindow());
        assertEquals(1, service.attachCount);
    }

    @Test
    public void ringingCallHidesAndBlocksTheScreenOffShowThenItsEndShowsAgain() {
        MService service = startService();
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        // An idle call state leaves the shown view in place.
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        assertTrue(service.lockScreenView.isAttachedToWindow());

        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        assertFalse(service.lockScreenView.isAttachedToWindow());
        // A screen off during ringing must not show the view.
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        assertFalse(service.lockScreenView.isAttachedToWindow());

        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        assertTrue(service.lockScreenView.isAttachedToWindow());
        // The end of the call shows it again, the second attach overall.
        assertEquals(2, service.attachCount);
    }

    @Test
    public void waitingCallAnsweredDuringAnOutgoingCallStillLetsScreenOffShowAfterwards() {
        MService service = startService();
        // An outgoing call, a second call ringing and answered, then all calls end; the ringing in
        // between must not keep screen-off showing blocked afterwards.
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING);
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK);
        phoneState(TelephonyManager.EXTRA_STATE_IDLE);
        // Hidden first so the screen-off check starts from a detached view, whatever the idle
        // state did.
        service.hideLockScreen();
        shadowOf(Looper.getMainLooper()).idle();

        send(new Intent(Intent.ACTION_SCREEN_OFF));
        assertTrue(service.lockScreenView.isAttachedToWindow());
    }

    @Test
    public void swipeUpWithoutPassCodeRemovesTheLockScreen() {
        MService service = startService();
        send(new Intent(Intent.ACTION_SCREEN_OFF));
        assertTrue(service.lockScreenView.isAttachedToWindow());

        // Down at y 5000 and up at y 0 is an upward drag of 5000, taken as a full swipe up.
        touch(service.lockScreenView.swipeButton, MotionEvent.ACTION_DOWN, 5000);
        touch(service.lockScreenView.swipeButton, MotionEvent.ACTION_UP, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(service.lockScreenView.isAttachedToWindow());
    }

    @Test
    public void swipeUpWithPassCodeShowsThePadAndKeepsTheLockScreen() {
        prefs.edit().putBoolean("ENABLE_PASS_CODE", true).putString("db_passcode_key", "1234").commit();
        MService service = startService();
        send(new Intent(Intent.ACTION_SCREEN_OFF));

        touch(service.lockScreenView.swipeButton, MotionEvent.ACTION_DOWN, 5000);
        touch(service.lockScreenView.swipeButton, MotionEvent.ACTION_UP, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(service.lockScreenView.isAttachedToWindow());
        // With a passcode the swipe shows the pad instead of detaching the view.
        assertEquals(View.VISIBLE, service.lockScreenView.passCodeScreen.getVisibility());
    }

    @Test
    public void startingTheServiceLeavesTheNewStatusBarListening() {
        MService service = startService();
        send(new Intent(Intent.ACTION_SCREEN_OFF));

        // Level 42 without a scale extra must show as the plain level with a percent sign.
        send(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42));

        assertEquals("42%", service.lockScreenView.notificationBarView.batteryText.getText().toString());
    }

    @Test
    public void musicViewSettingReachesTheLockScreen() {
        MService service = startService();
        // Music control is on by default.
        assertTrue(service.lockScreenView.musicPlayerView.canShowMusic);

        prefs.edit().putBoolean("sb_music_control", false).commit();
        Broadcasts.send("update_music_view_enable", app);
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(service.lockScreenView.musicPlayerView.canShowMusic);
    }

    @Test
    public void bootStartsTheServiceOnlyWhenEnabled() {
        // 0 means the lock screen is off, so boot starts nothing.
        prefs.edit().putInt("SAVE_ENABLE_SERVICE", 0).commit();
        new StartUpBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedService());

        prefs.edit().putInt("SAVE_ENABLE_SERVICE", 1).commit();
        new StartUpBootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull(started);
        assertEquals(MService.class.getName(), started.getComponent().getClassName());
        // The boot start carries its own action.
        assertEquals("ACTION_START_UP_ON_BOOT", started.getAction());
        // Starting with that intent must attach the lock screen at once, with no screen off.
        MService service = Robolectric.buildService(MService.class, started).create().startCommand(0, 1).get();
        assertTrue(service.lockScreenView.isAttachedToWindow());
    }

    @Test
    public void restartStopsTheServiceAndStartsItAgain() {
        // MService must be stopped at once and not yet started again.
        Robolectric.buildService(RestartService.class, new Intent("ACTION_RESTART_SERVICE")).create().startCommand(0, 1);
        assertEquals(MService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());

        // Advancing 100 ms lets the delayed start run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
