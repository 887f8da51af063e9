/*
 * Covers the passcode flows: the settings switch, EnterPassCodeActivity in set mode (action 2) and
 * change mode (action 1), and the pad on the service's lock screen. Keypad taps go through the
 * RecyclerView's view holders, while lock screen taps go through the PassCodeScreen buttons.
 * Delayed steps are reached by advancing the main looper by fixed times. Preferences are read and
 * written through AppConfig.getPreferences.
 */
package com.selsalor.notification.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.compat.AppConfig;
import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.activity.EnterPassCodeActivity;
import com.selsalor.notification.lockscreen.activity.FingerprintAndPassCodeActivity;
import com.selsalor.notification.lockscreen.service.MService;
import com.selsalor.notification.lockscreen.view.NumberImageView;
import com.selsalor.notification.lockscreen.view.PassCodeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PassCodeTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The action extra picks the mode; idling lets posted setup work finish before the test taps.
     */
    private EnterPassCodeActivity open(int action) {
        Intent intent = new Intent(app, EnterPassCodeActivity.class).putExtra("action", action);
        EnterPassCodeActivity activity = Robolectric.buildActivity(EnterPassCodeActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void switchingOnWithoutPasscodeStoresFlagBroadcastsAndOpensSetPasscode() {
        FingerprintAndPassCodeActivity activity = Robolectric.buildActivity(FingerprintAndPassCodeActivity.class).setup().get();
        // performClick runs the switch's listener as a user tap would.
        activity.passcodeSwitch.performClick();

        assertTrue(prefs().getBoolean("ENABLE_PASS_CODE", false));
        boolean sent = false;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            sent |= "update_pass_code_enable".equals(i.getAction());
        }
        assertTrue(sent);
        // The set-passcode screen is only started once the looper has advanced 600 ms, so it is
        // read after idleFor.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnterPassCodeActivity.class.getName(), next.getComponent().getClassName());
        // Action 2 opens the screen in set mode.
        assertEquals(2, next.getIntExtra("action", -1));
    }

    /** Taps keypad keys: digits, or '<' for delete. */
    private static void tap(EnterPassCodeActivity activity, String keys) {
        for (char c : keys.toCharArray()) {
            // Maps keys to adapter positions: digits 1 to 9 go to 0 to 8, '0' to 10 and '<' to 11,
            // so '4' gives 3; position 9 is never tapped.
            int position = c == '<' ? 11 : c == '0' ? 10 : c - '1';
            // findViewHolderForAdapterPosition needs the pad laid out, which setup and the idle in
            // open provide.
            activity.keypadView.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
    }

    private static SharedPreferences prefs() {
        return AppConfig.getPreferences();
    }

    @Test
    public void setPasscodeOfChosenLengthIsStoredEnabledAndBroadcast() {
        EnterPassCodeActivity activity = open(2);
        TextView title = activity.findViewById(R.id.toolbar_title);
        assertEquals(app.getString(R.string.activity_set_passcode), title.getText().toString());
        // optionText opens the dialog that picks the passcode length.
        activity.optionText.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = dialog.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(0).performClick(); // 4 digits
        // The dialog's first option was tapped just above, and four dots show it picked four
        // digits.
        assertEquals(4, activity.dotsContainer.getChildCount());

        // With four digits, "19<234" enters 1 and 9, deletes the 9, then enters 2, 3, 4, giving
        // 1234 as the first entry; the next call confirms it.
        tap(activity, "19<234");
        tap(activity, "1234");

        // The code is stored only after the confirmation matches.
        assertEquals("1234", prefs().getString("db_passcode_key", ""));
        assertTrue(prefs().getBoolean("ENABLE_PASS_CODE", false));
        boolean sent = false;
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            sent |= "update_pass_code".equals(i.getAction());
        }
        assertTrue(sent);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mismatchedConfirmStoresNothingAndStartsOver() {
        EnterPassCodeActivity activity = open(2);
        // Both entries fill the default length but differ, so nothing is stored, the mismatch text
        // shows, the first entry is cleared and the screen stays open for another try.
        tap(activity, "123456");
        tap(activity, "654321");

        assertEquals("", prefs().getString("db_passcode_key", ""));
        assertEquals(View.VISIBLE, activity.notMatchText.getVisibility());
        assertTrue(activity.tempDigits.isEmpty());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void changeNeedsTheOldPasscodeFirst() {
        // commit writes at once, so the activity sees the old code when it opens.
        prefs().edit().putString("db_passcode_key", "1111").commit();
        EnterPassCodeActivity activity = open(1);
        // A wrong old code counts one attempt and shows the warning without leaving change mode.
        tap(activity, "2222");
        assertEquals(1, activity.attempts);
        assertEquals(View.VISIBLE, activity.warningText.getVisibility());

        // The right old code, then the new code entered twice to confirm it.
        tap(activity, "1111");
        tap(activity, "4321");
        tap(activity, "4321");
        assertEquals("4321", prefs().getString("db_passcode_key", ""));
    }

    /** The service with passcode 1234, its lock screen shown and swiped up to the pad. */
    private static MService lockedWith1234() {
        // Written before the service starts so it finds the passcode enabled.
        prefs().edit().putBoolean("ENABLE_PASS_CODE", true).putString("db_passcode_key", "1234").commit();
        ShadowSettings.setCanDrawOverlays(true);
        // Overlay drawing is allowed first, as ServiceTest's setUp does, then the service is
        // started the same way.
        MService service = ServiceTest.startService();
        ServiceTest.send(new Intent(Intent.ACTION_SCREEN_OFF));
        // onUnlock is called directly instead of a swipe; with the passcode on it shows the pad,
        // as ServiceTest's swipe test checks.
        service.onUnlock();
        return service;
    }

    @Test
    public void rightCodeOnLockScreenUnlocksAndResetsThePad() {
        MService service = lockedWith1234();
        PassCodeScreen screen = service.lockScreenView.passCodeScreen;
        screen.button1.performClick();
        screen.button2.performClick();
        screen.button3.performClick();
        screen.button4.performClick();
        // 150 ms lets the delayed unlock run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));

        // After the right code the lock screen is detached and the pad is reset: cleared, taking
        // input again and hidden.
        assertFalse(service.lockScreenView.isAttachedToWindow());
        assertEquals("", screen.enteredCode);
        assertTrue(screen.inputEnabled);
        assertEquals(View.GONE, screen.getVisibility());
    }

    @Test
    public void wrongCodeOnLockScreenShakesClearsAndStaysLocked() {
        MService service = lockedWith1234();
        PassCodeScreen screen = service.lockScreenView.passCodeScreen;
        float x = screen.passCodeContainer.getX();
        screen.button9.performClick();
        screen.button9.performClick();
        screen.button9.performClick();
        screen.button9.performClick();
        // Input is blocked during the shake that follows the fourth wrong digit.
        assertFalse(screen.inputEnabled);
        // 700 ms covers the shake and the clear; afterwards the container must be back at its
        // first x within half a pixel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));

        assertTrue(service.lockScreenView.isAttachedToWindow());
        assertEquals("", screen.enteredCode);
        assertTrue(screen.inputEnabled);
        assertEquals(x, screen.passCodeContainer.getX(), 0.5f);
    }

    @Test
    public void keyWithoutANumberShowsWithoutAnimating() {
        // Built from an empty attribute set, so no number is assigned.
        NumberImageView key = new NumberImageView(app, Robolectric.buildAttributeSet().build());
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(key);
        key.setVisibility(View.INVISIBLE);
        key.setVisibility(View.VISIBLE);
        // Scale stays 0 after the key becomes visible, so no show animation changed it.
        assertEquals(0f, key.getScaleX(), 0f);
    }
}
