/*
 * Builds a status-bar row that shows a carrier name with a signal icon, a Wi-Fi icon, and a
 * battery percentage with a level icon. The constructor inflates one of two layouts chosen by the
 * notch setting, looks up the child views, starts listening for signal strength and registers one
 * receiver for battery, Wi-Fi and two app-defined actions. Battery state is first read from the
 * sticky broadcast returned by registration, then kept current by the receiver, which shares
 * batteryLevel and showBatteryPercent with updateBatteryView. Detaching unregisters nothing; the
 * receiver and signal listener are released only in removeBroadcastReceiver, which the app-defined
 * remove action triggers while the view is detached.
 */
package com.selsalor.notification.lockscreen.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.content.ContextCompat;

import com.google.android.gms.compat.AppConfig;
import com.google.android.gms.compat.Prefs;
import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.widget.TextViewCustomFont;

import java.util.Objects;

public class NotificationBarView extends ConstraintLayout {

    public Context context;
    public TextViewCustomFont carrierText;
    public TextViewCustomFont batteryText;

    public SharedPreferences prefs;

    public boolean showBatteryPercent;

    public TelephonyManager telephonyManager;
    public WifiManager wifiManager;
    public AppCompatImageView wifiIcon;

    public BatteryManager batteryManager;

    public int batteryLevel = 0;

    public SignalStrengthListener phoneStateListener;

    public NotificationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // Clears any existing children before the layout is inflated into this view; a failure
            // is printed and construction goes on.
            this.removeAllViews();
            if (this.getParent() != null) {
                ((ViewGroup) this.getParent()).removeView(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.context = context;

        prefs = AppConfig.getPreferences();
        // The support_notch setting, default false, picks the notch layout; either is inflated
        // with this view as parent, so the id lookups below search it.
        if (Prefs.getBoolean(prefs, "support_notch", false)) {
            LayoutInflater.from(context).inflate(R.layout.notification_bar_notch, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.notification_bar, this, true);
        }

        // Defaults to true, so the percentage shows unless the setting turns it off.
        showBatteryPercent = Prefs.getBoolean(prefs, "sb_battery_percentage", true);

        // The Wi-Fi service is taken from the application context, while the other services use
        // the given context.
        wifiManager = (WifiManager) this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);

        this.carrierText = findViewById(R.id.carrier);
        this.wifiIcon = findViewById(R.id.wifi_icon);
        this.batteryText = findViewById(R.id.battery);

        // The same horizontal padding on both sides, none on top or bottom.
        int margin = context.getResources().getDimensionPixelSize(R.dimen.notification_bar_margin_start_end);
        this.setPadding(
                margin,
                0,
                margin,
                0);

        phoneStateListener = new SignalStrengthListener();
        // Signal updates reach setLevelSignal through this listener until LISTEN_NONE is passed in
        // removeBroadcastReceiver.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

        batteryManager = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
        // Must follow the batteryManager assignment, since registration reads the capacity from it
        // for the first display.
        registerBatteryReceiver();
        updateWifiIcon();

        loadCarrierName();
    }

    @Override
    public void onDetachedFromWindow() {
        // Only the superclass work runs; the receiver and listener stay registered after
        // detaching, and the receiver's detached branch handles the cleanup action.
        super.onDetachedFromWindow();
    }

    public void loadCarrierName() {
        // The saved carrier name wins; the string resource is the fallback when none is stored.
        String defaultCarrier = context.getString(R.string.setting_edit_carrier_edt);
        String carrierName = Prefs.getString(prefs, "db_edit_carrier_name", defaultCarrier);
        carrierText.setText(carrierName);
    }

    public void setLevelSignal(int level) {
        // Levels 1 to 4 each set their icon left of the carrier name; any other level keeps the
        // current icon.
        switch (level) {
            case 1:
                carrierText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_signal_1, 0, 0, 0);
                break;
            case 2:
                carrierText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_signal_2, 0, 0, 0);
                break;
            case 3:
                carrierText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_signal_3, 0, 0, 0);
                break;
            case 4:
                carrierText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_signal_4, 0, 0, 0);
                break;
        }
    }

    private void registerBatteryReceiver() {
        try {
            IntentFilter intf = new IntentFilter();
            // Battery changes are a sticky broadcast, so registration returns the latest one at
            // once; the Wi-Fi actions and the two app-defined actions share this receiver.
            intf.addAction(android.content.Intent.ACTION_BATTERY_CHANGED);
            intf.addAction(WifiManager.RSSI_CHANGED_ACTION);
            intf.addAction("update_show_hide_bat");
            intf.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            intf.addAction("ACTION_REMOVE_ALL_RECEIVER");
            // Not exported: system broadcasts still arrive, but the two app-defined actions are
            // only received when sent from within this app.
            Intent batteryStatus = ContextCompat.registerReceiver(context, batteryReceiver, intf, ContextCompat.RECEIVER_NOT_EXPORTED);
            if(batteryStatus != null &&
                    Objects.equals(batteryStatus.getAction(), Intent.ACTION_BATTERY_CHANGED) &&
                    batteryManager != null) {
                // The first percentage comes from the battery service's capacity property, while
                // the receiver later reads EXTRA_LEVEL from each intent.
                batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                // FULL counts as charging, as in the receiver below.
                updateBatteryView(status == BatteryManager.BATTERY_STATUS_CHARGING
                        || status == BatteryManager.BATTERY_STATUS_FULL, batteryLevel);
            }
        } catch (Exception ignored) {
        }
    }

    public final void updateBatteryView(boolean isCharging, int batteryPercent) {
        try {
            if (batteryText != null) {
                // With the percentage hidden the text is cleared, but the level icon below is
                // still set.
                if (!showBatteryPercent) {
                    batteryText.setText("");
                } else {
                    // For example, 47 gives the text 47%.
                    batteryText.setText(String.format("%s%%", batteryPercent));
                }
                if (isCharging) {
                    // After the first band of 5 or less, the bands step by ten: 47 falls through
                    // to the 50 icon, 3 to the 0 icon, and a value above 100 sets no icon and
                    // keeps the previous one.
                    if (batteryPercent <= 5)
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_charging_0, 0);
                    else if (batteryPercent <= 10)
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_charging_10, 0);
                    else if (batteryPercent <= 20)
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_charging_20, 0);
                    else if (batteryPercent <= 30)
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_charging_30, 0);
                    else if (batteryPercent <= 40)
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_charging_40, 0);
                    else if (batteryPercent <= 50)
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_charging_50, 0);
                    else if (batteryPercent <= 60)
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_charging_60, 0);
                    else if (batteryPercent <= 70)
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_charging_70, 0);
                    else if (batteryPercent <= 80)
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_charging_80, 0);
                    else if (batteryPercent <= 90)
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_charging_90, 0);
                    else if (batteryPercent <= 100)
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_charging_100, 0);
                } else {
                    // The same bands as the charging branch, using the icons without the charging
                    // mark.
                    if (batteryPercent <= 5)
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_0, 0);
                    else if (batteryPercent <= 10)
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_10, 0);
                    else if (batteryPercent <= 20)
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_20, 0);
                    else if (batteryPercent <= 30)
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_30, 0);
                    else if (batteryPercent <= 40)
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_40, 0);
                    else if (batteryPercent <= 50)
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_50, 0);
                    else if (batteryPercent <= 60)
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_60, 0);
                    else if (batteryPercent <= 70)
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_70, 0);
                    else if (batteryPercent <= 80)
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_80, 0);
                    else if (batteryPercent <= 90)
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_90, 0);
                    else if (batteryPercent <= 100)
                        batteryText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_battery_100, 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateWifiIcon() {
        try {
            if (wifiIcon != null) {
                if (wifiManager == null || (wifiManager != null && !wifiManager.isWifiEnabled())) {
                    //if wifi is null or disabled, hide the icon
                    wifiIcon.setVisibility(GONE);
                } else {
                    // A null connection info leaves the icon's visibility and image unchanged.
                    final WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (wifiInfo != null) {
                        final int networkId = wifiInfo.getNetworkId();
                        if (networkId != -1) {
                            wifiIcon.setVisibility(VISIBLE);
                            // The RSSI is mapped to four levels, 0 to 3, and each level has its
                            // own icon, so the strongest band shows ic_wifi_3.
                            int signalLevel = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 4);
                            switch (signalLevel) {
                                case 1:
                                    wifiIcon.setImageResource(R.drawable.ic_wifi_1);
                                    break;
                                case 2:
                                    wifiIcon.setImageResource(R.drawable.ic_wifi_2);
                                    break;
                                case 3:
                                    wifiIcon.setImageResource(R.drawable.ic_wifi_3);
                                    break;
                                case 0:
                                    wifiIcon.setImageResource(R.drawable.ic_wifi_0);
                                    break;
                            }
                        } else {
                            //not connected to a wifi network
                            wifiIcon.setVisibility(GONE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class SignalStrengthListener extends PhoneStateListener {
        /**
         * Holds the last value read in the callback below.
         */
        public int signalStrength = 0;

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            // Worked bands: 20 shows level 4, 12 shows 3, 5 shows 2 and 2 shows 1.
            this.signalStrength = signalStrength.getGsmSignalStrength();
            // Values are GSM signal strength units, where 0–31 is the valid range; 99 (unknown)
            // leaves the icon as it is.
            if (this.signalStrength > 15 && this.signalStrength <= 31) {
                setLevelSignal(4);

            } else if (this.signalStrength > 10 && this.signalStrength <= 15) {
                setLevelSignal(3);

            } else if (this.signalStrength <= 10 && this.signalStrength > 3) {
                setLevelSignal(2);

            } else if (this.signalStrength <= 3) {
                // Any value of 3 or less, including negatives, shows one bar.
                setLevelSignal(1);

            }

        }
    }

    /**
     * Shared by battery, Wi-Fi and app-defined actions; which of them it handles depends on
     * whether the view is attached.
     */
    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            // While detached only the two app-defined actions are handled and battery and Wi-Fi
            // updates are dropped; while attached the app-defined actions fall outside the switch
            // and are ignored.
            if(!isAttachedToWindow()) {
                if(action.equals("update_show_hide_bat")) {
                    // Re-reads the setting and redraws the text from the last stored level,
                    // without touching the icon.
                    showBatteryPercent = Prefs.getBoolean(prefs, "sb_battery_percentage", true);
                    if (!showBatteryPercent) {
                        batteryText.setText("");
                    } else {
                        batteryText.setText(String.format("%s%%", batteryLevel));
                    }
                } else if(action.equals("ACTION_REMOVE_ALL_RECEIVER")) {
                    removeBroadcastReceiver();
                }
            } else {
                switch (action) {
                    case WifiManager.RSSI_CHANGED_ACTION:
                    case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                        updateWifiIcon();
                        break;
                    case Intent.ACTION_BATTERY_CHANGED:
                        // A missing EXTRA_LEVEL becomes 0, which shows an empty battery.
                        final int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                        final int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                        final boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING
                                || status == BatteryManager.BATTERY_STATUS_FULL;
                        updateBatteryView(isCharging, level);
                        // Stored after drawing so the show/hide action can redraw the text later
                        // from it.
                        batteryLevel = level;
                        break;
                }
            }
        }
    };

   /**
    * A second call finds the receiver already gone; the IllegalArgumentException Android throws
    * then is ignored.
    */
   public void removeBroadcastReceiver() {
        try {
            context.unregisterReceiver(batteryReceiver);
        } catch (IllegalArgumentException ignored) {}
        // The signal listener is released with the receiver, so nothing keeps the view alive.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }
}
