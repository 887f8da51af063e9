package com.selsalor.notification.lockscreen.listener;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.compat.d8;
import com.google.android.gms.compat.j60;
import com.google.android.gms.compat.z11;
import com.selsalor.notification.lockscreen.service.MService;

public class StartUpBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Log.d("BootReceiver", "" + intent.getAction());
            z11 appConfig = z11.a_3;
            int isEnableStartOnBoot = j60.I(z11.b(), "SAVE_ENABLE_SERVICE", 0);
            if (isEnableStartOnBoot == 1) {
                Intent startServiceIntent = new Intent(context, MService.class);
                startServiceIntent.setAction("ACTION_START_UP_ON_BOOT");
                d8.c(context, startServiceIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
