/*
 * Shows the notification settings screen. onCreate inflates the layout and looks up its rows once
 * through Binding. It ties four switch rows to keys in AppConfig's shared preferences, opens
 * HideAppsActivity from the fifth row, and starts a native ad load into the ad container. Binding
 * must be built after setContentView, since every lookup reads the inflated layout. onDestroy
 * destroys adHandle only when it has been set.
 */
package com.selsalor.notification.lockscreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.google.android.gms.compat.AdHandle;
import com.google.android.gms.compat.AppConfig;
import com.google.android.gms.compat.BaseActivity;
import com.google.android.gms.compat.NativeAdLoadedListener;
import com.google.android.gms.compat.NotificationSettingsAdListener;
import com.google.android.gms.compat.SettingRows;
import com.google.android.gms.compat.SettingsAds;
import com.google.android.gms.compat.f30;
import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.customview.SettingsItem1;
import com.selsalor.notification.lockscreen.customview.SettingsItem4;
import com.selsalor.notification.lockscreen.hideapp.view.HideAppsActivity;

/**
 * Notification settings: which notifications the lock screen shows and how, the swipe that clears
 * them all, and the apps whose notifications are hidden.
 */
public class NotificationSettingsActivity extends BaseActivity {

    /**
     * The views of activity_notification_settings.
     */
    public static final class Binding {
        public final FrameLayout adContainer;
        public final SettingsItem4 showNotifications;
        public final SettingsItem4 hideContent;
        public final SettingsItem4 cancelableOnly;
        public final SettingsItem4 swipeAll;
        public final SettingsItem1 hideApps;

        /**
         * findViewById returns null for an id that is not in the current layout, so this
         * constructor gives usable fields only after setContentView has inflated
         * activity_notification_settings.
         */
        Binding(Activity activity) {
            adContainer = activity.findViewById(R.id.ad_container);
            showNotifications = activity.findViewById(R.id.item_show_notifications);
            hideContent = activity.findViewById(R.id.item_hide_content);
            cancelableOnly = activity.findViewById(R.id.item_cancelable_only);
            swipeAll = activity.findViewById(R.id.item_swipe_all);
            hideApps = activity.findViewById(R.id.item_hide_apps);
        }
    }

    public Binding binding;
    public AdHandle adHandle;
    public f30 adLoader;
    public SharedPreferences prefs;

    /**
     * Returns the field as is, so it is null until onCreate has run.
     */
    public Binding binding() {
        return binding;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_settings);
        binding = new Binding(this);
        prefs = AppConfig.getPreferences();

        // Each switch row gets a preference key, the default passed for that key and an action
        // name. Only showing notifications and limiting to cancelable ones are passed true; hiding
        // content and swipe all are passed false.
        SettingRows.bindSwitch(binding.showNotifications, prefs, "sb_show_hide_noti", true, "action_show_hide_noti");
        SettingRows.bindSwitch(binding.hideContent, prefs, "sb_hide_notification", false, "update_hide_content");
        SettingRows.bindSwitch(binding.cancelableOnly, prefs, "sb_cancelable_noti", true, "update_cancelable_noti");
        SettingRows.bindSwitch(binding.swipeAll, prefs, "sb_swipe_all", false, "action_update_swipe_all");
        // This row stores nothing itself; the hidden-apps choice is made and kept on its own
        // screen.
        binding.hideApps.setOnClickListener(v -> startActivity(new Intent(this, HideAppsActivity.class)));

        // Both listener objects receive this activity, and the loader is kept in adLoader for the
        // activity's life.
        adLoader = SettingsAds.loadNative(this, binding.adContainer, new NativeAdLoadedListener(this),
                new NotificationSettingsAdListener(this));
    }

    @Override
    public void onDestroy() {
        // A null handle, for instance when nothing has set one, is skipped, and the destroy runs
        // before super.onDestroy.
        if (adHandle != null) adHandle.destroy();
        super.onDestroy();
    }
}
