/*
 * Runs as an RxJava Action that stops MService on behalf of a MainSettingsActivity. It then
 * records the service as off by writing 0 under SAVE_ENABLE_SERVICE in the activity's preferences.
 */
package com.google.android.gms.compat;

import android.content.Intent;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

import com.selsalor.notification.lockscreen.activity.MainSettingsActivity;
import com.selsalor.notification.lockscreen.service.MService;

public final class StopServiceTask implements Action {
    public final MainSettingsActivity activity;

    @Override
    public final void run() {
        MainSettingsActivity settingsActivity = activity;
        int i = MainSettingsActivity.defaultValue;

        // A null activity throws here, before any stop is requested.
        Intrinsics.checkParameterIsNotNull(settingsActivity, "this$0");
        settingsActivity.stopService(new Intent(settingsActivity, MService.class));
        // stopService's result is ignored, so 0 is written even when the service was not running.
        Prefs.putInt(settingsActivity.getPref(), "SAVE_ENABLE_SERVICE", 0);
    }

    public StopServiceTask(MainSettingsActivity mainSettingsActivity) {
        this.activity = mainSettingsActivity;
    }
}
