/*
 * Checks the settings screens: each switch row writes its preference and sends its update
 * broadcast, each row opens its screen, and some broadcasts reach a running MService. Activities
 * are built with setup and the main looper is idled, and RxInPlace runs Rx work in place, so each
 * tap's effects show at once. Broadcasts are counted from everything the application recorded in
 * the test, so several checks expect exactly one.
 */
package com.selsalor.notification.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.compat.AppConfig;
import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.activity.BackgroundSettingsActivity;
import com.selsalor.notification.lockscreen.activity.DisableDialogActivity;
import com.selsalor.notification.lockscreen.activity.FingerprintAndPassCodeActivity;
import com.selsalor.notification.lockscreen.activity.MainSettingsActivity;
import com.selsalor.notification.lockscreen.activity.NotificationSettingsActivity;
import com.selsalor.notification.lockscreen.activity.OthersSettingsActivity;
import com.selsalor.notification.lockscreen.activity.RattingActivity;
import com.selsalor.notification.lockscreen.activity.ShortcutActivity;
import com.selsalor.notification.lockscreen.activity.StylesSettingsActivity;
import com.selsalor.notification.lockscreen.service.MService;
import com.selsalor.notification.lockscreen.view.GroupTimeNotificationView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Rule
    public final RxInPlace rx = new RxInPlace();

    private static SharedPreferences prefs() {
        return AppConfig.getPreferences();
    }

    /**
     * Builds any settings activity through its whole setup and lets posted work run.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the switch inside a settings row. */
    private static void tapSwitch(Activity activity, int rowId, int switchId) {
        // The switch is looked up inside the row because rows share switch ids; a lookup from the
        // activity root would find the first row's switch.
        activity.findViewById(rowId).findViewById(switchId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Intent> broadcasts(String action) {
        // Keeps only the recorded broadcasts with the given action.
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> action.equals(i.getAction())).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void lockScreenSwitchStartsAndStopsTheService() {
        MainSettingsActivity activity = open(MainSettingsActivity.class);

        // The first tap turns the service on: it starts MService and stores 1.
        tapSwitch(activity, R.id.item_enable_lock_screen, R.id.btn_switch);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MService.class.getName(), started.getComponent().getClassName());
        assertEquals(1, prefs().getInt("SAVE_ENABLE_SERVICE", 0));
        // The recorded start is run by hand; without overlay permission the service opens the
        // overlay settings screen, and NEW_TASK is needed to start an activity from a service.
        Robolectric.buildService(MService.class, started).create().startCommand(0, 1);
        Intent overlay = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        assertTrue((overlay.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The second tap stops the service and stores 0.
        tapSwitch(activity, R.id.item_enable_lock_screen, R.id.btn_switch);
        Intent stopped = shadowOf(app).getNextStoppedService();
        assertEquals(MService.class.getName(), stopped.getComponent().getClassName());
        assertEquals(0, prefs().getInt("SAVE_ENABLE_SERVICE", 1));
    }

    @Test
    public void eachRowOpensItsScreen() {
        MainSettingsActivity activity = open(MainSettingsActivity.class);
        // Rows and screens are paired by index, so both arrays must keep the same order.
        int[] rows = {R.id.item_background, R.id.item_passcode, R.id.item_notification, R.id.item_others,
                R.id.item_styles, R.id.item_shortcut, R.id.item_disable_system_lock, R.id.item_rate};
        Class<?>[] screens = {BackgroundSettingsActivity.class, FingerprintAndPassCodeActivity.class,
                NotificationSettingsActivity.class, OthersSettingsActivity.class, StylesSettingsActivity.class,
                ShortcutActivity.class, DisableDialogActivity.class, RattingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each step sees only the
            // activity its own row started.
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void ratingSubmitStoresTheRequestAndFinishes() {
        // Set false first, so the later check proves the submit wrote true.
        prefs().edit().putBoolean("RATING_REQUEST", false).commit();
        RattingActivity activity = open(RattingActivity.class);
        // The rating screen shows its dialog as soon as it opens.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);

        dialog.findViewById(R.id.dialog_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(prefs().getBoolean("RATING_REQUEST", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void disableDialogConfirmFinishes() {
        DisableDialogActivity activity = open(DisableDialogActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void hideContentRowStoresAndBroadcasts() {
        NotificationSettingsActivity activity = open(NotificationSettingsActivity.class);
        tapSwitch(activity, R.id.item_hide_content, R.id.btn_switch_4);
        assertTrue(prefs().getBoolean("sb_hide_notification", false));
        // One tap sends exactly one update broadcast.
        assertEquals(1, broadcasts("update_hide_content").size());
    }

    @Test
    public void vibrationOffMakesTheNextUnlockSilent() {
        ShadowSettings.setCanDrawOverlays(true);
        // The service is running before the tap, so it receives the vibrate broadcast.
        MService service = ServiceTest.startService();
        OthersSettingsActivity activity = open(OthersSettingsActivity.class);
        tapSwitch(activity, R.id.item_vibration, R.id.btn_switch_4);
        assertFalse(prefs().getBoolean("sb_vibration", true));
        assertEquals(1, broadcasts("update_vibrate_enable").size());

        service.onUnlock();
        shadowOf(Looper.getMainLooper()).idle();
        // vibrator is the service's own field, checked through its shadow.
        assertFalse(shadowOf(service.vibrator).isVibrating());
    }

    @Test
    public void themeSwitchRebuildsTheLockScreenWithTheOtherLayout() {
        ShadowSettings.setCanDrawOverlays(true);
        // With this preference off, the rebuilt notification list is expected to be hidden.
        prefs().edit().putBoolean("sb_show_hide_noti", false).commit();
        MService service = ServiceTest.startService();
        StylesSettingsActivity activity = open(StylesSettingsActivity.class);
        // The tap turns theme x off, stored as false.
        tapSwitch(activity, R.id.item_theme_x, R.id.btn_switch_4);
        assertFalse(prefs().getBoolean("rb_theme_x", true));
        assertEquals(1, broadcasts("update_notification_theme").size());

        ViewGroup list = service.lockScreenView.findViewById(R.id.ios_notification);
        // The rebuilt list's first child is the group-by-time view, the layout used with theme x
        // off.
        assertTrue(list.getChildAt(0) instanceof GroupTimeNotificationView);
        assertEquals(View.GONE, list.getVisibility());
        // Exactly one receiver for the listener action remains, so rebuilding did not leave a
        // second one registered.
        assertEquals(1, shadowOf(app).getRegisteredReceivers().stream()
                .filter(r -> r.intentFilter.hasAction("com.lockscreen.NOTIFICATION_LISTENER")).count());
    }
}
