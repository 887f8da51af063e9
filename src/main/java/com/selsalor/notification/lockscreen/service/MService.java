/*
 * Runs as a sticky foreground service that keeps one full-screen LockScreenView and attaches it to
 * the window manager when the screen turns off, unless a call is ringing or in progress. onCreate
 * sizes the window to the portrait display and builds the view. It registers this service as the
 * view's listener for unlock, pass-code, notification-action and removal events, loads the
 * settings from preferences, and registers stateReceiver. stateReceiver handles screen,
 * phone-state and settings broadcasts by rereading a preference and pushing it into the service
 * fields and the view, keeping both in step. Unlocking either detaches the overlay, with optional
 * vibration and sound, or first shows pass-code entry; a stored intent is launched once the
 * overlay is gone.
 */
package com.selsalor.notification.lockscreen.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.akexorcist.localizationactivity.ui.LocalizationService;
import com.google.android.gms.compat.AdSdk;
import com.google.android.gms.compat.AppConfig;
import com.google.android.gms.compat.BroadcastHelper;
import com.google.android.gms.compat.Broadcasts;
import org.threeten.bp.format.DateTimeFormatter;
import com.google.android.gms.compat.HelperCallback;
import com.google.android.gms.compat.HideTask;
import com.google.android.gms.compat.NotificationActionEvent;
import com.google.android.gms.compat.LockScreenView;
import com.google.android.gms.compat.PassCodeEventListener;
import com.google.android.gms.compat.Prefs;
import com.google.android.gms.compat.RemoveServiceListener;
import com.google.android.gms.compat.SlideInAnimationListener;
import com.google.android.gms.compat.SlideOutAnimationListener;
import com.google.android.gms.compat.SoundLoadedListener;
import com.google.android.gms.compat.SwipeViewActionListener;
import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.view.TimeView;

public class MService extends LocalizationService implements NotificationActionEvent, SwipeViewActionListener, PassCodeEventListener, RemoveServiceListener {
    /**
     * CALL_STATE_IDLE is 0, which matches the idle code that the phone-state branch of
     * stateReceiver uses for phoneState.
     */
    public static final int DEFAULT_STATE = TelephonyManager.CALL_STATE_IDLE;
    /**
     * Both runnables are single final instances, so removeCallbacks followed by post leaves at
     * most one of each queued on handler.
     */
    public final VibrationTask vibrationTask = new VibrationTask();
    public final SoundLoader soundLoader = new SoundLoader();
    public Context context;
    public SharedPreferences prefs;
    public WindowManager windowManager;
    public LockScreenView lockScreenView;
    public WindowManager.LayoutParams layoutParams;
    /**
     * passCodeEnabled is true only when the stored enable flag is set and passCode is non-empty;
     * onCreate and both pass-code broadcasts recompute it that way.
     */
    public boolean passCodeEnabled = false, vibrateEnabled = true, soundEnabled = false;
    public String passCode = "";
    /**
     * Holds the portrait width, the shorter real display side, set once in onCreate; it stays 0 if
     * the display query throws.
     */
    public int screenWidth;
    public int screenHeight;
    public BroadcastHelper broadcastHelper;
    public Handler handler;
    public Vibrator vibrator;
    public SoundPool soundPool;
    /**
     * Set by onLaunchPendingIntent and held while pass-code entry is shown; launchPendingIntent
     * consumes it and clears it.
     */
    public Intent pendingIntent = null;
    /**
     * While ringing or callOffHook is true, a screen-off broadcast does not attach the overlay.
     */
    public boolean callStateEnabled = true, ringing = false, callOffHook = false;
    /**
     * Holds the last call state seen (0 idle, 1 ringing, 2 off hook). It is used to drop repeated
     * broadcasts and to tell an answered incoming call from an outgoing one.
     */
    public int phoneState = DEFAULT_STATE;
    public boolean musicControlEnabled;

    /**
     * Dispatches on the action string; any action without a case is received and does nothing.
     */
    public final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        // Handle action
        @SuppressLint("StaticFieldLeak")
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Both the intent and its action are checked, since a switch on a null String would
            // throw.
            if (intent != null) {
                final String action = intent.getAction();
                if (action != null)
                    switch (action) {
                        case "ACTION_UPDATE_BG_BLUR":
                        case "ACTION_UPDATE_BG_TYPE":
                        case "ACTION_UPDATE_BG_COLOR":
                        // All four background settings lead to the same full reapply of the
                        // background on the view.
                        case "ACTION_UPDATE_BACKGROUND_PATH": {
                            lockScreenView.applyBackgroundType();
                        }
                        break;
                        case Intent.ACTION_SCREEN_OFF: {
                            // During an incoming call or an outgoing call, the screen can turn off
                            // without the lock screen covering the call UI.
                            if (!ringing && !callOffHook) {
                                showLockScreen();
                            }
                        }
                        break;
                        case "ACTION_UPDATE_RIGHT_BUTTON": {
                            lockScreenView.cameraActionView.configureAction();
                        }
                        break;
                        case "ACTION_UPDATE_BG_MUSIC_COLOR": {
                            lockScreenView.musicPlayerView.applyBackground();
                        }
                        break;
                        case "ACTION_UPDATE_BLUR_EFFECT": {
                            lockScreenView.applyMusicBlur();
                        }
                        break;
                        case "ACTION_UPDATE_LEFT_BUTTON": {
                            lockScreenView.flashActionView.configureAction();
                        }
                        break;
                        case Intent.ACTION_SCREEN_ON: {
                            // Runs only when the overlay is already showing, so that turning the
                            // screen back on replays the motion on the visible view.
                            if (lockScreenView != null && lockScreenView.isAttachedToWindow()) {
                                // Replays the entrance and bounce animations when the screen turns on
                                lockScreenView.slideInAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0F,
                                        Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.05F,
                                        Animation.RELATIVE_TO_PARENT, 0.0F);
                                // The slide-in moves the content from 5% of the parent height
                                // below its place back to 0 over 989 ms; here it is only stored on
                                // the view.
                                lockScreenView.slideInAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                                lockScreenView.slideInAnimation.setDuration(989L);
                                lockScreenView.slideInAnimation.setAnimationListener(new SlideInAnimationListener(lockScreenView));
                                lockScreenView.slideOutAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0F,
                                        Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F,
                                        Animation.RELATIVE_TO_PARENT, -0.02F);
                                // REVERSE with a repeat count of 5 gives 6 passes of 868 ms, about
                                // 5.2 s in all. The content rises 2% of the parent height and
                                // returns three times.
                                lockScreenView.slideOutAnimation.setRepeatMode(Animation.REVERSE);
                                lockScreenView.slideOutAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
                                lockScreenView.slideOutAnimation.setDuration(868L);
                                lockScreenView.slideOutAnimation.setRepeatCount(5);
                                lockScreenView.slideOutAnimation.setAnimationListener(new SlideOutAnimationListener(lockScreenView));
                                lockScreenView.contentView.startAnimation(lockScreenView.slideOutAnimation);
                                // The notification view is told it is visible again after the
                                // screen was off.
                                if (lockScreenView.notificationView != null) {
                                    lockScreenView.notificationView.onShow();
                                }
                            }
                        }
                        break;
                        case TelephonyManager.ACTION_PHONE_STATE_CHANGED: {
                            // Any exception, including a missing extras bundle, ends the update
                            // silently and leaves phoneState and both flags as they were.
                            try {
                                // When call handling is off, phoneState is not updated, so after
                                // it is re-enabled the first comparison uses the last state seen
                                // before.
                                if (!callStateEnabled) return;
                                final String state = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
                                if (state == null) {
                                    return;
                                }
                                // 0 idle, 1 ringing, 2 off hook
                                int callState = 0;
                                // Any state string other than off-hook or ringing, such as idle,
                                // keeps code 0.
                                if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) callState = 2;
                                else if (state.equals(TelephonyManager.EXTRA_STATE_RINGING))
                                    callState = 1;
                                // Repeated broadcasts of the same state are dropped, so each
                                // transition runs its branch once.
                                if (phoneState == callState) {
                                    return;
                                }
                                switch (callState) {
                                    case 0: {
                                        // Reaching idle after ringing, whether missed or answered,
                                        // shows the lock screen again and also ends an outgoing
                                        // call that a waiting call was answered during. Any other
                                        // path to idle is the end of an outgoing call and only
                                        // clears the flag that blocked showing on screen off.
                                        if (phoneState == 1 || ringing) {
                                            ringing = false;
                                            callOffHook = false;
                                            showLockScreen();
                                        } else {
                                            callOffHook = false;
                                        }
                                        break;
                                    }
                                    case 1: {
                                        // The overlay is detached so that the incoming call can be
                                        // seen and answered.
                                        ringing = true;
                                        hideLockScreen();
                                        break;
                                    }
                                    case 2: {
                                        // Off hook straight after ringing is an answered incoming
                                        // call, so ringing stays true and the later idle re-shows
                                        // the lock screen. From idle it is an outgoing call.
                                        // Trace: 0→1 hides, 1→2 keeps ringing, 2→0 shows; for an
                                        // outgoing call 0→2 sets callOffHook and 2→0 only clears
                                        // it.
                                        if (phoneState == 1) {
                                            ringing = true;
                                        } else {
                                            ringing = false;
                                            callOffHook = true;
                                        }
                                    }
                                    break;
                                }
                                // phoneState is stored after the switch so that every case above
                                // compares against the previous state.
                                phoneState = callState;
                            } catch (Exception ignore) {
                            }
                        }
                        break;
                        case "action_show_hide_noti": {
                            // Notifications are shown by default when the preference has never
                            // been written.
                            final boolean showNotifications = Prefs.getBoolean(prefs, "sb_show_hide_noti", true);
                            if (lockScreenView.notificationView != null) {
                                lockScreenView.notificationView.setNotificationVisible(showNotifications);
                            }
                        }
                        break;
                        case "action_update_swipe_all":
                            // This setting is read from the view's own preferences object, not
                            // from the service's prefs.
                            lockScreenView.swipeAllEnabled = Prefs.getBoolean(lockScreenView.preferences, "sb_swipe_all", false);
                            break;
                        case "action_update_time_view_x": {
                            final TimeView timeView = lockScreenView.timeView;
                            if (timeView != null) {
                                timeView.firstLineFormat = Prefs.getString(timeView.prefs, "first_line_format", "HH':'mm");
                                timeView.secondLineFormat = Prefs.getString(timeView.prefs, "second_line_format", "EEEE',' MMMM d");
                                // If either pattern is invalid, ofPattern throws and both
                                // formatters fall back to the defaults. The format strings still
                                // hold whatever was read.
                                try {
                                    timeView.firstLineFormatter = DateTimeFormatter.ofPattern(timeView.firstLineFormat);
                                    timeView.secondLineFormatter = DateTimeFormatter.ofPattern(timeView.secondLineFormat);
                                } catch (Exception ignore) {
                                    timeView.firstLineFormatter = DateTimeFormatter.ofPattern("HH':'mm");
                                    timeView.secondLineFormatter = DateTimeFormatter.ofPattern("EEEE',' MMMM d");
                                }
                                // The alignment, fonts and colour are reread together, and the
                                // fonts and colour are applied to the paints before the redraw.
                                // The colour default -1 is opaque white as an ARGB int.
                                timeView.alignment = Prefs.getInt(timeView.prefs, "ALIGNMENT", 0);
                                timeView.firstLineFont = Prefs.getInt(timeView.prefs, "FIRST_LINE_FONT", 0);
                                timeView.secondLineFont = Prefs.getInt(timeView.prefs, "SECOND_LINE_FONT", 1);
                                timeView.applyFirstLineFont(timeView.firstLineFont);
                                timeView.applySecondLineFont(timeView.secondLineFont);
                                timeView.timeColor = Prefs.getInt(timeView.prefs, "COLOR_TIME", -1);
                                timeView.firstLinePaint.setColor(timeView.timeColor);
                                timeView.secondLinePaint.setColor(timeView.timeColor);
                                // Invalidating makes the view redraw at once with the new formats,
                                // fonts and colour.
                                timeView.invalidate();
                            }
                        }
                        break;
                        case "update_vibrate_enable":
                            // This flag and the next two are only read when they are next used, by
                            // onUnlock, playUnlockSound or the phone-state branch.
                            vibrateEnabled = Prefs.getBoolean(prefs, "sb_vibration", true);
                            break;
                        case "update_sound_enable":
                            soundEnabled = Prefs.getBoolean(prefs, "sb_sound", false);
                            break;
                        case "update_call_state_enable":
                            callStateEnabled = Prefs.getBoolean(prefs, "sb_call_state", true);
                            break;
                        case "update_carrier_name":
                            if (lockScreenView.notificationBarView != null)
                                lockScreenView.notificationBarView.loadCarrierName();
                            break;
                        case "update_notification_theme":
                            try {
                                // This builds a fresh view that is not attached here and is only
                                // added by the next showLockScreen. The old view's receivers are
                                // released first; the new one gets the listeners plus the current
                                // pass code, background, music and notification-visibility state.
                                Broadcasts.send("ACTION_REMOVE_ALL_RECEIVER", context);
                                Broadcasts.send("ACTION_UNREGISTER_ALL_CUSTOM_VIEW", context);
                                // After this point the field refers to the new, detached view, so
                                // only later calls reach it.
                                lockScreenView = null;
                                lockScreenView = new LockScreenView(MService.this.context);
                                lockScreenView.setSwipeViewActionEvent(MService.this);
                                lockScreenView.setItemNotificationListener(MService.this);
                                lockScreenView.setPassCodeEventListener(MService.this);
                                lockScreenView.setOnRemoveServiceEvent(MService.this);
                                lockScreenView.setPassCode(passCode);
                                // The view's background visibility follows the pass-code state,
                                // the same as in onCreate.
                                lockScreenView.setBackgroundVisible(passCodeEnabled);
                                lockScreenView.setMusicViewVisible(musicControlEnabled);
                                if (lockScreenView.notificationView != null) {
                                    lockScreenView.notificationView.setNotificationVisible(Prefs.getBoolean(prefs, "sb_show_hide_noti", true));
                                }
                            } catch (Exception ignore) {
                            }
                            break;
                        case "update_slide_unlock":
                            lockScreenView.updateSwipeText();
                            break;
                        case "update_music_view_enable":
                            musicControlEnabled = Prefs.getBoolean(prefs, "sb_music_control", true);
                            lockScreenView.setMusicViewVisible(musicControlEnabled);
                            break;
                        case "update_pass_code":
                            // The code is read before the flag so that the empty check uses the
                            // new code: a stored flag of true with an empty code gives false.
                            passCode = Prefs.getString(prefs, "db_passcode_key", "");
                            passCodeEnabled = Prefs.getBoolean(prefs, "ENABLE_PASS_CODE", false) && (!TextUtils.isEmpty(passCode));
                            lockScreenView.setBackgroundVisible(passCodeEnabled);
                            lockScreenView.setPassCode(passCode);
                            break;
                        case "update_pass_code_enable":
                            // Only the flag is reread; the empty check uses the passCode cached
                            // from onCreate or the last update_pass_code.
                            passCodeEnabled = Prefs.getBoolean(prefs, "ENABLE_PASS_CODE", false) && (!TextUtils.isEmpty(passCode));
                            lockScreenView.setBackgroundVisible(passCodeEnabled);
                            break;
                    }
            }
        }
    };
    /**
     * Counts every successful attach in showLockScreen and is never decremented here.
     */
    public int attachCount = 0;

    /**
     * Attaches the overlay if it exists and is not yet attached. On API 23+ without overlay
     * permission it stops the service instead, since adding the window would fail.
     */
    public void showLockScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                stopSelf();
                return;
            }
        }
        // This guard matters because WindowManager throws when the same view is added twice, for
        // example on two screen-off broadcasts in a row.
        if (lockScreenView != null && !lockScreenView.isAttachedToWindow()) {
            windowManager.addView(lockScreenView, layoutParams);
            attachCount++;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // context must be set before startForegroundNotification, which uses it to reach
        // NotificationManager.
        context = this;
        this.prefs = AppConfig.getPreferences();
        // The no-argument Handler binds to the looper of the calling thread, the main thread
        // during onCreate, so posted tasks run on the UI thread.
        handler = new Handler();
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Called early so the service goes into the foreground before the slower view setup runs.
        startForegroundNotification();
        try {
            final Point point = new Point();
            if (windowManager != null) {
                // getRealSize includes the system bar areas. The values are swapped in landscape
                // so that width and height always describe portrait: a 2400x1080 landscape reading
                // gives width 1080 and height 2400.
                windowManager.getDefaultDisplay().getRealSize(point);
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    screenWidth = point.x;
                    screenHeight = point.y;
                } else {
                    screenWidth = point.y;
                    screenHeight = point.x;
                }
            }
        } catch (Throwable ignore) {
        }
        final int type;

        // Below API 25 the toast window type is used, except for one manufacturer, which gets the
        // same type as API 25. That ternary is always false in this branch, so it yields
        // TYPE_SYSTEM_ERROR. From API 26 on, TYPE_APPLICATION_OVERLAY is the overlay type the
        // platform allows for apps.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            boolean istV = false;
            try {
                istV = (Build.MANUFACTURER.toLowerCase().contains("oppo"));
            } catch (Throwable ignore) {
            }
            if (!istV) {
                type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
            }

        } else {
            type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
        }
        // These flags lay the window out over the whole screen, including the status and
        // navigation bar regions, with the bars translucent behind it.
        int flags = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_OVERSCAN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

        // FLAG_SHOW_WHEN_LOCKED is only added below API 26.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            flags = flags | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            flags = flags | WindowManager.LayoutParams.FLAG_LAYOUT_ATTACHED_IN_DECOR;
        }
        // The window takes the portrait size from above. If the size lookup failed, both
        // dimensions are 0.
        layoutParams = new WindowManager.LayoutParams(screenWidth, screenHeight, 0, 0, type, flags, PixelFormat.OPAQUE);
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        // The window is locked to portrait to match the portrait width and height computed above.
        layoutParams.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        layoutParams.windowAnimations = R.style.ControlPanelAnimationFade;

        // Sent before the new view is created, in the same order the theme rebuild uses, so
        // earlier views drop their receivers first.
        Broadcasts.send("ACTION_REMOVE_ALL_RECEIVER", context);

        lockScreenView = new LockScreenView(context);
        lockScreenView.setItemNotificationListener(this);
        lockScreenView.setSwipeViewActionEvent(this);
        lockScreenView.setPassCodeEventListener(this);
        lockScreenView.setOnRemoveServiceEvent(this);

        // The pass code is read before its enable flag for the same empty-code check as in
        // update_pass_code.
        callStateEnabled = Prefs.getBoolean(prefs, "sb_call_state", true);
        passCode = Prefs.getString(prefs, "db_passcode_key", "");
        passCodeEnabled = Prefs.getBoolean(prefs, "ENABLE_PASS_CODE", false)
                && (!TextUtils.isEmpty(passCode));
        lockScreenView.setPassCode(passCode);
        lockScreenView.setBackgroundVisible(passCodeEnabled);
        vibrateEnabled = Prefs.getBoolean(prefs, "sb_vibration", true);
        soundEnabled = Prefs.getBoolean(prefs, "sb_sound", false);
        musicControlEnabled = Prefs.getBoolean(prefs, "sb_music_control", true);
        lockScreenView.setMusicViewVisible(musicControlEnabled);
        final boolean showNotifications = Prefs.getBoolean(prefs, "sb_show_hide_noti", true);
        if (lockScreenView.notificationView != null) {
            lockScreenView.notificationView.setNotificationVisible(showNotifications);
        }
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        intentFilter.addAction("ACTION_UPDATE_DATA_SHORTCUT_CHANGE");
        intentFilter.addAction("ACTION_START_SCREEN_SHOT");
        intentFilter.addAction("ACTION_UPDATE_BG_BLUR");
        intentFilter.addAction("ACTION_UPDATE_BG_TYPE");
        intentFilter.addAction("ACTION_UPDATE_BACKGROUND_PATH");
        intentFilter.addAction("ACTION_UPDATE_BG_COLOR");
        intentFilter.addAction("ACTION_UPDATE_FULL_SCREEN_CHECK");
        intentFilter.addAction("ACTION_REQUEST_PERMISSION_CANCEL");
        intentFilter.addAction("update_pass_code");
        intentFilter.addAction("update_date_time_format");
        intentFilter.addAction("update_carrier_name");
        intentFilter.addAction("update_slide_unlock");
        intentFilter.addAction("update_pass_code_enable");
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction("update_vibrate_enable");
        intentFilter.addAction("update_sound_enable");
        intentFilter.addAction("update_notification_theme");
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        intentFilter.addAction("update_call_state_enable");
        intentFilter.addAction("update_music_view_enable");
        intentFilter.addAction("action_double_touch");
        intentFilter.addAction("action_lock_icon");
        intentFilter.addAction("action_swipe_down");
        intentFilter.addAction("action_show_hide_noti");
        intentFilter.addAction("ACTION_UPDATE_RIGHT_BUTTON");
        intentFilter.addAction("ACTION_UPDATE_LEFT_BUTTON");
        intentFilter.addAction("action_update_time_view_x");
        intentFilter.addAction("action_update_swipe_all");
        intentFilter.addAction("ACTION_UPDATE_BG_MUSIC_COLOR");
        intentFilter.addAction("ACTION_UPDATE_BLUR_EFFECT");
        // Priority 999 only affects ordering among receivers of ordered broadcasts.
        // RECEIVER_NOT_EXPORTED keeps out other apps' broadcasts, while protected system
        // broadcasts such as screen on/off and phone state still arrive.
        intentFilter.setPriority(999);
        ContextCompat.registerReceiver(context, stateReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        // A second receiver with its own filter and callback is registered through the helper's
        // context; onDestroy unregisters it the same way.
        broadcastHelper = new BroadcastHelper(this);
        broadcastHelper.callback = new HelperCallback(this);
        broadcastHelper.receiver = broadcastHelper.new Receiver();
        if (broadcastHelper.receiver != null) {
            broadcastHelper.context.registerReceiver(broadcastHelper.receiver, broadcastHelper.filter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is told to release its custom views before the overlay is detached and the
        // receivers are unregistered.
        Broadcasts.send("ACTION_UNREGISTER_ALL_CUSTOM_VIEW", context);
        // hideLockScreen posts HideTask on a new Handler rather than this field, so clearing the
        // field here does not stop that post.
        handler = null;
        hideLockScreen();
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver is not
            // registered, which is why that exception is caught.
            context.unregisterReceiver(stateReceiver);
        } catch (IllegalArgumentException ignore) {
        }
        if (broadcastHelper != null) {
            if (broadcastHelper.receiver != null) {
                broadcastHelper.context.unregisterReceiver(broadcastHelper.receiver);
            }
        }
        // The sound pool exists only if SoundLoader ran at least once; releasing it frees its
        // native resources.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
    }

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    try {
                        final Intent i = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                        i.setData(Uri.parse("package:" + getPackageName()));
                        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service
                        // context.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return super.onStartCommand(intent, flags, startId);
                }
            }
            startForegroundNotification();
            // A sticky restart delivers a null intent, so getAction throws here. The catch then
            // only renews the foreground notification and the service still returns START_STICKY.
            if ("ACTION_DEACTIVE_SERVICE".equals(intent.getAction())) {
                stopSelf();
            } else if ("ACTION_START_UP_ON_BOOT".equals(intent.getAction())) {
                showLockScreen();
            }
        } catch (Exception e) {
            startForegroundNotification();
        }
        return Service.START_STICKY;
    }


    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }


    /**
     * Creates the notification channel on API 26+ and puts the service in the foreground. It is
     * called from onCreate and from every start command. Creating a channel whose id already
     * exists only updates its name and description.
     */
    public final void startForegroundNotification() {
        final String channelId = "6668";

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = getString(R.string.app_name);
                // With minimum importance, no badge and secret lock-screen visibility, the
                // required foreground notification stays as unobtrusive as the platform permits.
                int importance = NotificationManager.IMPORTANCE_MIN;
                NotificationChannel channel = new NotificationChannel(channelId, "LOCK_SCREEN_IOS", importance);
                channel.setShowBadge(false);
                channel.setDescription(name.toString());
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notification_mini)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setColor(getResources().getColor(R.color.textlight30));
        AdSdk.instance.prepare();
        Notification notification1 = notification.build();
        // The foreground notification id must be non-zero; the same id is reused on each call, so
        // the one notification is replaced each time.
        startForeground(6686, notification1);
    }

    /**
     * Vibration runs whether or not a pass code is set. With a pass code, the overlay stays
     * attached and pass-code entry is shown; without one, the sound plays and the overlay is
     * removed.
     */
    @Override
    public void onUnlock() {
        try {
            if (vibrateEnabled) {
                handler.removeCallbacks(vibrationTask);
                handler.post(vibrationTask);
            }
        } catch (Exception ignore2) {
        }
        if (passCodeEnabled) {
            lockScreenView.animatePassCodeVisibility(true);
        } else {
            playUnlockSound();
            hideLockScreen();
        }
    }

    @Override
    public void onLaunchPendingIntent(Intent intent) {
        // The intent is stored first so that it is still there when pass-code entry has to
        // complete before launch.
        pendingIntent = intent;
        if (passCodeEnabled) {
            lockScreenView.animatePassCodeVisibility(false);
        } else {
            playUnlockSound();
            if (lockScreenView != null && lockScreenView.isAttachedToWindow()) {
                // removeViewImmediate detaches the window synchronously before the activity
                // starts. Unlike hideLockScreen, this path posts no HideTask.
                windowManager.removeViewImmediate(lockScreenView);
                if (lockScreenView.notificationView != null) {
                    lockScreenView.notificationView.onHide();
                }
            }
            launchPendingIntent();
        }
    }

    /**
     * Camera capture intents and all others are started as activities, while the
     * notification-listener action is sent as a broadcast. Failures such as a missing activity are
     * swallowed, and the intent is cleared either way, so it is never retried.
     */
    public void launchPendingIntent() {
        if (pendingIntent != null) {
            try {
                if (MediaStore.ACTION_IMAGE_CAPTURE.equals(pendingIntent.getAction())) {
                    context.startActivity(pendingIntent);
                } else if ("com.lockscreen.NOTIFICATION_LISTENER_SERVICE".equals(pendingIntent.getAction())) {
                    context.sendBroadcast(pendingIntent);
                } else {
                    context.startActivity(pendingIntent);
                }
            } catch (Exception ignore) {
            }
            pendingIntent = null;
        }
    }

    /**
     * Only queues SoundLoader when sound is enabled. The catch also covers a null handler after
     * onDestroy.
     */
    public void playUnlockSound() {
        try {
            if (soundEnabled) {
                handler.removeCallbacks(soundLoader);
                handler.post(soundLoader);
            }
        } catch (Exception ignore2) {
        }
    }

    /**
     * Detaches the overlay and tells the notification view it is hidden. It then posts HideTask on
     * a handler for the current thread's looper, so the task runs after the current message
     * finishes.
     */
    @Override
    public void hideLockScreen() {

        if (lockScreenView != null && lockScreenView.isAttachedToWindow()) {
            windowManager.removeView(lockScreenView);
            if (lockScreenView.notificationView != null) {
                lockScreenView.notificationView.onHide();
            }
            new Handler().post(new HideTask(this));
        }
    }

    /**
     * Creates a one-stream SoundPool on first use and reloads the unlock sample on every run.
     * Loading is asynchronous, so the listener receives the sample id to match against the
     * completed load.
     */
    public class SoundLoader implements Runnable {

        @Override
        public final void run() {
            if (soundPool == null) {
                soundPool = new SoundPool.Builder().setMaxStreams(1).build();
            }
            final int sampleId = soundPool.load(context, R.raw.unlock_sound, 0);
            soundPool.setOnLoadCompleteListener(new SoundLoadedListener(sampleId));
        }
    }

    /**
     * The pattern waits 0 ms, vibrates 20 ms, pauses 30 ms and vibrates 20 ms: two short pulses
     * over 70 ms. -1 means no repeat, and the pre-API-26 overload takes the same array.
     */
    public class VibrationTask implements Runnable {
        @Override
        public final void run() {
            final long[] pattern = {0, 20, 30, 20};
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1));
            else
                vibrator.vibrate(pattern, -1);
        }
    }
}
