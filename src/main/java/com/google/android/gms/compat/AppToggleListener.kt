package com.google.android.gms.compat

import android.widget.Toast
import com.lockscreen.notification.os15.R
import com.selsalor.notification.lockscreen.db.hideapp.HideAppEntity
import com.selsalor.notification.lockscreen.hideapp.view.HideAppsActivity

class AppToggleListener(
    @JvmField val activity: HideAppsActivity
) : AppToggleCallback {

    override fun onAppToggled(app: HideAppEntity, isChecked: Boolean) {
        // Checking also shows a hint toast; either way the presenter stores the app's new state.
        if (isChecked) {
            Toast.makeText(activity, activity.getString(R.string.pls_show_notification), Toast.LENGTH_LONG).show()
        }
        activity.presenter.updateApp(app)
    }

}
