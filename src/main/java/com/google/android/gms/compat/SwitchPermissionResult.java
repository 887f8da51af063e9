/*
 * Mirrors a permission result onto a switch: a grant opens it and a denial closes it.
 */
package com.google.android.gms.compat;

import com.gun0912.tedpermission.TedPermissionResult;
import com.selsalor.notification.lockscreen.widget.SwitchButton;

import io.reactivex.functions.Consumer;

/**
 * Result of RequestActivity's camera or phone-state request: the switch shows whether it was granted.
 */
public final class SwitchPermissionResult implements Consumer<TedPermissionResult> {
    public final SwitchButton switchButton;

    public SwitchPermissionResult(SwitchButton.OnStateChangedListener listener, SwitchButton switchButton) {
        this.switchButton = switchButton;
    }

    @Override
    public void accept(TedPermissionResult result) {
        // This is set on every result, so a denial turns the switch back off even after the user
        // turned it on.
        switchButton.setOpened(result.isGranted());
    }
}
