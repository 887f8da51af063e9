package com.google.android.gms.compat;

import com.gun0912.tedpermission.TedPermissionResult;
import com.selsalor.notification.lockscreen.widget.SwitchButton;

import io.reactivex.functions.Consumer;

/**
 * Result of RequestActivity's phone-state request: the switch shows whether it was granted.
 */
public final class yu0 implements Consumer<TedPermissionResult> {
    public final SwitchButton.OnStateChangedListener listener;
    public final SwitchButton switchButton;

    public yu0(SwitchButton.OnStateChangedListener listener, SwitchButton switchButton) {
        this.listener = listener;
        this.switchButton = switchButton;
    }

    @Override
    public void accept(TedPermissionResult result) {
        switchButton.setOpened(result.isGranted());
    }
}
