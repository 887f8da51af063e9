/*
 * Builds LockScreenView and its parts directly on the application context and checks theme wiring,
 * background types, clock formatting, the status bar and the unlock gestures. Each case is driven
 * by values committed to AppConfig's shared preferences before the view or call reads them.
 * build() counts unlocks through the swipe callback. show() gives a view a real 1080x1920 layout
 * so touch coordinates land where intended. landed() returns the background that every background
 * case must put on both image views. Every test runs under the RxInPlace rule, and one test also
 * routes io work to a TestScheduler to control when a background load runs.
 */
package com.selsalor.notification.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.compat.AppConfig;
import com.google.android.gms.compat.LockScreenView;
import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.view.GroupTimeNotificationView;
import com.selsalor.notification.lockscreen.view.GroupTitleNotificationView;
import com.selsalor.notification.lockscreen.view.NotificationBarView;
import com.selsalor.notification.lockscreen.view.TimeView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.CellSignalStrengthGsmBuilder;
import org.robolectric.shadows.SignalStrengthBuilder;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.TimeZone;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LockScreenViewTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These preferences are shared with the code under test, so each test writes its settings here
     * before building the view that reads them.
     */
    private final SharedPreferences prefs = AppConfig.getPreferences();
    /**
     * Raised by the swipe callback set in build(); tests compare it with the number of unlocks
     * they expect.
     */
    private int unlocks;

    @Rule
    public final RxInPlace rx = new RxInPlace();

    private LockScreenView build() {
        LockScreenView view = new LockScreenView(app);
        view.setSwipeViewActionEvent(() -> unlocks++);
        return view;
    }

    private static Activity show(View view) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Attaching to an activity gives the view a window, and the explicit measure and layout
        // set its bounds right away instead of after a frame.
        activity.setContentView(view, new ViewGroup.LayoutParams(1080, 1920));
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return activity;
    }

    private static void touch(View target, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // Every touch is at x = 500 with equal down and event times, so only y changes between
        // calls.
        MotionEvent event = MotionEvent.obtain(now, now, action, 500, y, 0);
        target.dispatchTouchEvent(event);
        // Recycled after dispatch because obtain() takes events from a shared pool.
        event.recycle();
    }

    private static Drawable landed(LockScreenView view) {
        Drawable drawable = view.lockScreenBackground.getDrawable();
        assertNotNull(drawable);
        // Both backgrounds must hold the very same drawable instance, not two equal copies.
        assertSame(drawable, view.passCodeBackground.getDrawable());
        return drawable;
    }

    private String writeImage() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // The left half is red and the right half blue, so the centre pixel sampled later sits on
        // the border between them.
        for (int x = 40; x < 80; x++) for (int y = 0; y < 80; y++) bitmap.setPixel(x, y, Color.BLUE);
        File file = new File(app.getFilesDir(), "bg.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the two halves keep their exact colours until a blur is applied.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    @Test
    public void eachThemeFindsAllItsParts() {
        // The same checks run with rb_theme_x both on and off, and each theme must find every
        // part.
        for (boolean themeX : new boolean[]{true, false}) {
            // commit() writes synchronously, so the view built next already sees the value.
            prefs.edit().putBoolean("rb_theme_x", themeX).commit();
            LockScreenView view = build();
            for (Object part : new Object[]{view.notificationView, view.musicPlayerView, view.flashActionView,
                    view.cameraActionView, view.passCodeScreen, view.passCodeBackground, view.lockScreenBackground,
                    view.notificationBarView, view.timeView, view.swipeButton, view.swipeHintText, view.contentView}) {
                assertNotNull(part);
            }
            // rb_theme_x true must give the title-grouped list, and false the time-grouped list.
            Class<?> list = themeX ? GroupTitleNotificationView.class : GroupTimeNotificationView.class;
            assertTrue(list.isInstance(view.notificationView.notificationList));
            assertNotNull(view.flashActionView.getDrawable());
            assertEquals(app.getString(R.string.swipe_up_to_open), view.swipeHintText.getText().toString());
        }
    }

    @Test
    public void everyBackgroundTypeLandsOnBothViews() throws Exception {
        String path = writeImage();
        // The image, colour and blur value are all stored up front, so later only BACKGROUND_TYPE
        // changes between cases.
        prefs.edit().putString("control_background_path", path).putInt("BG_COLOR", 0xff00ff00)
                .putInt("BACKGROUND_BLUR_VALUE", 40).commit();
        LockScreenView view = build();

        // Type 4 is a flat colour, and the GradientDrawable must carry BG_COLOR exactly.
        prefs.edit().putInt("BACKGROUND_TYPE", 4).commit();
        view.applyBackgroundType();
        assertEquals(0xff00ff00, ((GradientDrawable) landed(view)).getColor().getDefaultColor());

        prefs.edit().putInt("BACKGROUND_TYPE", 0).commit();
        view.applyBackgroundType();
        // Type 0 uses neither the saved image nor the colour, and its bitmap's corner pixel must
        // be this fixed value.
        assertEquals(0xff1c2a4a, ((BitmapDrawable) landed(view)).getBitmap().getPixel(0, 0));

        // Type 2 shows the plain image, then the blurred one; type 3 only the blurred one. A blur
        // mixes the red and blue halves where they meet.
        for (int type : new int[]{2, 3}) {
            prefs.edit().putInt("BACKGROUND_TYPE", type).commit();
            view.applyBackgroundType();
            Bitmap bitmap = ((BitmapDrawable) landed(view)).getBitmap();
            // A pixel that has both red and blue in it can only come from the two halves being
            // blurred together.
            int edge = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
            assertTrue(Color.red(edge) > 0 && Color.blue(edge) > 0);
        }
        // Type 1 (the system wallpaper) is left out: Robolectric 4.18.1's WallpaperManager shadow
        // needs a class of SDK 36 and fails to load under SDK 35.
    }

    @Test
    public void backgroundStillLoadsAfterTheLockScreenWasRemoved() throws Exception {
        prefs.edit().putString("control_background_path", writeImage()).putInt("BACKGROUND_TYPE", 4).commit();
        LockScreenView view = build();
        // The view is attached and then removed, so the load below runs while it has no parent.
        show(view);
        ((ViewGroup) view.getParent()).removeView(view);

        // The load runs when the background worker gets to it, after applyBackgroundType returns.
        TestScheduler worker = new TestScheduler();
        // From here on, io work waits on the TestScheduler and runs only when triggerActions is
        // called.
        RxJavaPlugins.setIoSchedulerHandler(s -> worker);
        prefs.edit().putInt("BACKGROUND_TYPE", 3).commit();
        view.applyBackgroundType();
        // This runs the waiting load after the view was detached, and the bitmap must still reach
        // both views.
        worker.triggerActions();
        assertTrue(landed(view) instanceof BitmapDrawable);
    }

    @Test
    public void timeViewFormatsWithTheStoredPatternAndFallsBackOnABadOne() {
        // A fixed instant, so each formatter's output is known exactly.
        ZonedDateTime instant = ZonedDateTime.of(2024, 3, 5, 7, 9, 0, 0, ZoneOffset.UTC);
        prefs.edit().putString("first_line_format", "yyyy/MM/dd HH-mm").commit();
        TimeView time = new TimeView(app, null);
        // The stored pattern is used as given, with "-" between hour and minute.
        assertEquals("2024/03/05 07-09", instant.format(time.firstLineFormatter));

        // An unclosed brace makes the pattern unparseable, and construction must not throw; the
        // test expects hour:minute output instead.
        prefs.edit().putString("first_line_format", "HH {x").commit();
        time = new TimeView(app, null);
        assertEquals("07:09", instant.format(time.firstLineFormatter));

        // Draws in the system zone; UTC takes the named-offset branch of the zone lookup.
        TimeZone previous = TimeZone.getDefault();
        // The default zone is changed only around the draw and restored afterwards, so later tests
        // keep their zone.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        time.layout(0, 0, 600, 200);
        // There is no assertion here; the draw passes if it completes without throwing.
        time.draw(new Canvas(Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888)));
        TimeZone.setDefault(previous);
    }

    @Test
    public void statusBarShowsStoredCarrierAndBatteryLevel() {
        // db_edit_carrier_name supplies the carrier text the bar must show.
        prefs.edit().putString("db_edit_carrier_name", "Test Mobile").commit();
        LockScreenView view = build();
        // Idled before attaching, so work posted during construction runs first.
        shadowOf(Looper.getMainLooper()).idle();
        show(view);
        // Battery level 57 with charging status must show "57%" and select the
        // ic_battery_charging_60 icon.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 57)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Test Mobile", view.notificationBarView.carrierText.getText().toString());
        assertEquals("57%", view.notificationBarView.batteryText.getText().toString());
        assertEquals(R.drawable.ic_battery_charging_60,
                shadowOf(view.notificationBarView.batteryText.getCompoundDrawables()[2]).getCreatedFromResId());
    }

    private static void signal(TelephonyManager telephony, int rssi) {
        // Sets the shadow TelephonyManager's signal to a single GSM cell with the given RSSI; the
        // test relies on registered listeners hearing the change.
        shadowOf(telephony).setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(
                Collections.singletonList(CellSignalStrengthGsmBuilder.newBuilder().setRssi(rssi).build())).build());
    }

    @Test
    public void signalIconFollowsTheGsmLevelUntilTheStatusBarIsReleased() {
        NotificationBarView bar = new NotificationBarView(app, null);
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        // GSM level is (rssi + 113) / 2, so -83 gives 15, which must map to ic_signal_3; index 0
        // is the left-hand drawable.
        signal(telephony, -83); // 15 in GSM units
        assertEquals(R.drawable.ic_signal_3, shadowOf(bar.carrierText.getCompoundDrawables()[0]).getCreatedFromResId());
        // An unknown strength must leave the last icon unchanged.
        signal(telephony, CellInfo.UNAVAILABLE); // 99, unknown
        assertEquals(R.drawable.ic_signal_3, shadowOf(bar.carrierText.getCompoundDrawables()[0]).getCreatedFromResId());

        // After this broadcast the bar no longer reacts, so the strong -51 signal still leaves
        // ic_signal_3.
        app.sendBroadcast(new Intent("ACTION_REMOVE_ALL_RECEIVER").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        signal(telephony, -51); // 31
        assertEquals(R.drawable.ic_signal_3, shadowOf(bar.carrierText.getCompoundDrawables()[0]).getCreatedFromResId());
    }

    @Test
    public void swipingUpTheButtonUnlocksAndSwipeAllUnlocksFromTheContent() {
        LockScreenView view = build();
        show(view);
        // Down at y 1900 and up at 1600, a 300-pixel upward swipe on the button, counts as one
        // unlock.
        touch(view.swipeButton, MotionEvent.ACTION_DOWN, 1900);
        touch(view.swipeButton, MotionEvent.ACTION_UP, 1600);
        assertEquals(1, unlocks);

        // customScroll is the content area; a swipe there unlocks only while swipeAllEnabled is
        // set.
        View content = view.findViewById(R.id.customScroll);
        for (boolean swipeAll : new boolean[]{false, true}) {
            view.swipeAllEnabled = swipeAll;
            touch(content, MotionEvent.ACTION_DOWN, 1000);
            // Moves in 50-pixel steps from 950 up to 400, so the view sees a continuous 600-pixel
            // drag.
            for (int y = 950; y >= 400; y -= 50) touch(content, MotionEvent.ACTION_MOVE, y);
            touch(content, MotionEvent.ACTION_UP, 400);
        }
        // Only the swipeAll pass adds an unlock, taking the count from 1 to 2.
        assertEquals(2, unlocks);
    }
}
