/*
 * Shows the remaining lock-screen settings. onCreate inflates the layout and collects its rows in
 * Binding. It ties five switch rows and two text rows to keys in AppConfig's shared preferences,
 * then loads a banner into the ad container. The activity holds only the binding and the
 * preferences, so it has no onDestroy of its own.
 */
package com.selsalor.notification.lockscreen.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.android.gms.compat.AppConfig;
import com.google.android.gms.compat.BaseActivity;
import com.google.android.gms.compat.OthersSettingsAdListener;
import com.google.android.gms.compat.SettingRows;
import com.google.android.gms.compat.SettingsAds;
import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.customview.SettingsItem4;
import com.selsalor.notification.lockscreen.customview.SettingsItem5;

/**
 * Other lock-screen settings: vibration and sound on unlock, hiding during calls, the music panel,
 * the battery percent, the carrier name and the unlock hint text.
 */
public class OthersSettingsActivity extends BaseActivity {

    /**
     * The views of activity_others_settings.
     */
    public static final class Binding {
        public final FrameLayout adContainer;
        public final SettingsItem4 vibration;
        public final SettingsItem4 sound;
        public final SettingsItem4 callState;
        public final SettingsItem4 musicControl;
        public final SettingsItem4 batteryPercentage;
        public final SettingsItem5 carrierName;
        public final SettingsItem5 unlockText;

        /**
         * As with the other settings screens, the lookups only find views once setContentView has
         * inflated activity_others_settings.
         */
        Binding(Activity activity) {
            adContainer = activity.findViewById(R.id.ad_container);
            vibration = activity.findViewById(R.id.item_vibration);
            sound = activity.findViewById(R.id.item_sound);
            callState = activity.findViewById(R.id.item_call_state);
            musicControl = activity.findViewById(R.id.item_music_control);
            batteryPercentage = activity.findViewById(R.id.item_battery_percentage);
            carrierName = activity.findViewById(R.id.item_carrier_name);
            unlockText = activity.findViewById(R.id.item_unlock_text);
        }
    }

    public Binding binding;
    public SharedPreferences prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_others_settings);
        binding = new Binding(this);
        prefs = AppConfig.getPreferences();

        // The boolean is the default passed for each key: vibration, call state, music control and
        // battery percent get true, and sound gets false.
        SettingRows.bindSwitch(binding.vibration, prefs, "sb_vibration", true, "update_vibrate_enable");
        SettingRows.bindSwitch(binding.sound, prefs, "sb_sound", false, "update_sound_enable");
        SettingRows.bindSwitch(binding.callState, prefs, "sb_call_state", true, "update_call_state_enable");
        SettingRows.bindSwitch(binding.musicControl, prefs, "sb_music_control", true, "update_music_view_enable");
        SettingRows.bindSwitch(binding.batteryPercentage, prefs, "sb_battery_percentage", true, "update_show_hide_bat");
        // Text rows get a key, a default text and an action name. Their defaults come from string
        // resources, so they follow the device language. The unlock hint is stored under
        // db_edit_slide_theme_x.
        SettingRows.bindText(binding.carrierName, prefs, "db_edit_carrier_name",
                getString(R.string.setting_edit_carrier_edt), "update_carrier_name");
        SettingRows.bindText(binding.unlockText, prefs, "db_edit_slide_theme_x",
                getString(R.string.swipe_up_to_open), "update_slide_unlock");

        // The banner takes only a listener; unlike the notification screen, this screen keeps no
        // handle or loader.
        SettingsAds.loadBanner(this, binding.adContainer, new OthersSettingsAdListener(this));
    }
}
