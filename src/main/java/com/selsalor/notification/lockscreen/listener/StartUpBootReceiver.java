/*
 * Starts MService as a foreground service with the ACTION_START_UP_ON_BOOT action whenever this
 * receiver gets a broadcast, but only if the SAVE_ENABLE_SERVICE preference is exactly 1; its
 * default is 0, so nothing starts until the preference has been set.
 */
package com.selsalor.notification.lockscreen.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.google.android.gms.compat.AppConfig;
import com.google.android.gms.compat.Prefs;
import com.selsalor.notification.lockscreen.service.MService;

public class StartUpBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Log.d("BootReceiver", "" + intent.getAction());
            AppConfig appConfig = AppConfig.INSTANCE;
            int isEnableStartOnBoot = Prefs.getInt(AppConfig.getPreferences(), "SAVE_ENABLE_SERVICE", 0);
            if (isEnableStartOnBoot == 1) {
                Intent startServiceIntent = new Intent(context, MService.class);
                startServiceIntent.setAction("ACTION_START_UP_ON_BOOT");
                // On Android 8 and later this goes through startForegroundService, so MService
                // must call startForeground shortly after it starts.
                ContextCompat.startForegroundService(context, startServiceIntent);
            }
        } catch (Exception e) {
            // Any exception is printed instead of thrown, so a failed preference read or a refused
            // start does not crash the receiver.
            e.printStackTrace();
        }
    }
}
