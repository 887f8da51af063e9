/*
 * Shows the home settings screen. It inflates the layout, looks up every row through Binding,
 * shows the stored lock-screen state on the switch and makes each other row open its own screen.
 * The switch reports back through onSwitchChanged, which starts or stops MService. SettingsAds
 * fills the ad slot using this activity's own loader and listener, and whatever ad ends up in
 * currentAd is destroyed along with the activity.
 */
package com.selsalor.notification.lockscreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.google.android.gms.compat.AdHandle;
import com.google.android.gms.compat.AppConfig;
import com.google.android.gms.compat.BaseActivity;
import com.google.android.gms.compat.MainSettingsAdListener;
import com.google.android.gms.compat.MainSettingsAdLoader;
import com.google.android.gms.compat.Prefs;
import com.google.android.gms.compat.SettingsAds;
import com.google.android.gms.compat.StopServiceTask;
import com.google.android.gms.compat.SwitchChangedListener;
import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.customview.SettingsItem1;
import com.selsalor.notification.lockscreen.customview.SettingsItem3;
import com.selsalor.notification.lockscreen.service.MService;
import com.selsalor.notification.lockscreen.widget.SwitchButton;

/**
 * The app's home screen: the lock-screen switch, one row per settings screen, the rate row and a
 * native ad below.
 */
public class MainSettingsActivity extends BaseActivity implements SwitchChangedListener {

    /**
     * SAVE_ENABLE_SERVICE used when nothing is stored: the lock screen is off.
     */
    public static final int defaultValue = 0;

    /**
     * The views of activity_main_settings.
     */
    public static final class Binding {
        public final FrameLayout adContainer;
        public final SettingsItem3 enableLockScreen;
        public final SettingsItem1 background;
        public final SettingsItem1 passcode;
        public final SettingsItem1 notification;
        public final SettingsItem1 others;
        public final SettingsItem1 styles;
        public final SettingsItem1 shortcut;
        public final SettingsItem1 disableSystemLock;
        public final SettingsItem1 rate;

        /**
         * Views are looked up on the given activity, so this must be built after setContentView;
         * before that every field would be null.
         */
        Binding(Activity activity) {
            adContainer = activity.findViewById(R.id.ad_container);
            enableLockScreen = activity.findViewById(R.id.item_enable_lock_screen);
            background = activity.findViewById(R.id.item_background);
            passcode = activity.findViewById(R.id.item_passcode);
            notification = activity.findViewById(R.id.item_notification);
            others = activity.findViewById(R.id.item_others);
            styles = activity.findViewById(R.id.item_styles);
            shortcut = activity.findViewById(R.id.item_shortcut);
            disableSystemLock = activity.findViewById(R.id.item_disable_system_lock);
            rate = activity.findViewById(R.id.item_rate);
        }
    }

    public Binding binding;
    /**
     * This class never sets it; onDestroy destroys whatever it holds.
     */
    public AdHandle currentAd;
    /**
     * Filled in onCreate, so getPref returns null before then.
     */
    private SharedPreferences prefs;

    public SharedPreferences getPref() {
        return prefs;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_settings);
        // Binding must come after setContentView, because its lookups need the inflated layout.
        binding = new Binding(this);
        prefs = AppConfig.getPreferences();

        // Only the int 1 counts as on; any other stored value, or none at all, shows the switch
        // off.
        binding.enableLockScreen.setEnable(Prefs.getInt(prefs, "SAVE_ENABLE_SERVICE", defaultValue) == 1);
        // The activity itself receives the switch's toggles through SwitchChangedListener.
        binding.enableLockScreen.setBtnEvent(this);
        openOnClick(binding.background, BackgroundSettingsActivity.class);
        openOnClick(binding.passcode, FingerprintAndPassCodeActivity.class);
        openOnClick(binding.notification, NotificationSettingsActivity.class);
        openOnClick(binding.others, OthersSettingsActivity.class);
        openOnClick(binding.styles, StylesSettingsActivity.class);
        openOnClick(binding.shortcut, ShortcutActivity.class);
        openOnClick(binding.disableSystemLock, DisableDialogActivity.class);
        openOnClick(binding.rate, RattingActivity.class);

        // The return value is ignored, so the null returned when ads are off needs no handling
        // here.
        SettingsAds.loadNative(this, binding.adContainer, new MainSettingsAdLoader(this), new MainSettingsAdListener(this));
    }

    private void openOnClick(View row, Class<? extends Activity> screen) {
        // Each tap starts a new instance of screen from this activity.
        row.setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }

    /**
     * The lock-screen switch: on starts the service and remembers it for the next boot; off stops
     * it and forgets it.
     */
    @Override
    public void onSwitchChanged(boolean isOn, SwitchButton view, View item) {
        if (isOn) {
            // A service started with startForegroundService must call startForeground soon after,
            // or the system stops it.
            ContextCompat.startForegroundService(this, new Intent(this, MService.class));
            // The flag is stored after the start call, so the next launch shows the switch on.
            Prefs.putInt(prefs, "SAVE_ENABLE_SERVICE", 1);
        } else {
            // Turning off goes through StopServiceTask rather than stopping the service here.
            new StopServiceTask(this).run();
        }
    }

    @Override
    public void onDestroy() {
        // currentAd is null when no ad was ever set; otherwise it is destroyed before
        // super.onDestroy, while the activity is still being torn down.
        if (currentAd != null) currentAd.destroy();
        super.onDestroy();
    }
}
