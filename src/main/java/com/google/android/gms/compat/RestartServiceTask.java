/*
 * Runnable that starts the service described by the restart service's serviceIntent.
 */
package com.google.android.gms.compat;

import androidx.core.content.ContextCompat;

import com.selsalor.notification.lockscreen.service.RestartService;

/**
 * The second half of a restart: starts the lock-screen service again.
 */
public class RestartServiceTask implements Runnable {
    public final RestartService service;

    public RestartServiceTask(RestartService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // On API 26 and above, startForegroundService requires the started service to call
        // startForeground soon afterwards, or the system stops it with an error.
        ContextCompat.startForegroundService(service, service.serviceIntent);
    }
}
