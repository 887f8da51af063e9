/*
 * Receives the storage permission result. A grant runs EnableDoneAction at once for
 * RequestActivity; a denial does nothing here, so Done keeps whatever state it had.
 */
package com.google.android.gms.compat;

import com.gun0912.tedpermission.TedPermissionResult;
import com.selsalor.notification.lockscreen.activity.RequestActivity;

import io.reactivex.functions.Consumer;

/**
 * Result of RequestActivity's storage request: once granted, Done is enabled (EnableDoneAction); while denied it
 * stays disabled and the next resume asks again.
 */
public final class StoragePermissionResult implements Consumer<TedPermissionResult> {
    public final RequestActivity activity;

    public StoragePermissionResult(RequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(TedPermissionResult result) {
        if (result.isGranted()) {
            // The action is run directly, not posted, so Done is enabled on the thread that
            // delivers the result.
            new EnableDoneAction(activity).run();
        }
    }
}
