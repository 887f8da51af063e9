/*
 * Sends two broadcasts on the same action, one event name per list, once the stored list has been
 * refreshed.
 */
package com.google.android.gms.compat;

import android.content.Intent;

import com.selsalor.notification.lockscreen.service.NotificationService;

import io.reactivex.functions.Action;

/**
 * Runs once the store holds the fresh list: tells both lock-screen lists (GroupTime reloads on
 * ios11_data_changed, GroupTitle on ios12_data_changed), inside this app only.
 */
public final class NotifyListsChanged implements Action {
    public final NotificationService service;

    public NotifyListsChanged(NotificationService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // Each send builds a new intent, so the two broadcasts differ only in their
        // notification_event extra.
        send("ios11_data_changed");
        send("ios12_data_changed");
    }

    private void send(String event) {
        Intent intent = new Intent("com.lockscreen.NOTIFICATION_LISTENER");
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(service.getPackageName());
        intent.putExtra("notification_event", event);
        service.sendBroadcast(intent);
    }
}
