/*
 * The constructor takes an MService but stores nothing from it, so every instance is alike.
 */
package com.google.android.gms.compat;

import com.selsalor.notification.lockscreen.service.MService;

/**
 * The service's callback held by BroadcastHelper. Its callers give it no call, so it only stands
 * for the service.
 */
public class HelperCallback {
    public HelperCallback(MService service) {
    }
}
