/*
 * Restarts MService on request. An ACTION_RESTART_SERVICE intent stops MService, then posts
 * RestartServiceTask to run 100 ms later; any other intent is ignored.
 */
package com.selsalor.notification.lockscreen.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.compat.RestartServiceTask;

public class RestartService extends Service {

    public Intent serviceIntent;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent != null && "ACTION_RESTART_SERVICE".equals(intent.getAction())) {
            serviceIntent = new Intent(RestartService.this, MService.class);

            try {
                // A failure to stop is only logged, so the restart task is still posted.
                stopService(serviceIntent);
            } catch (Exception e) {
                Log.w("RestartService", e);
            }

            // new Handler() binds to the main looper, where onStartCommand runs, so the task runs
            // on the main thread about 100 ms after the stop request.
            new Handler().postDelayed(new RestartServiceTask(this), 100);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
