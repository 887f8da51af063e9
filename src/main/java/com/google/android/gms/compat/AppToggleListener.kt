package com.google.android.gms.compat

import android.widget.Toast
import com.lockscreen.notification.os15.R
import com.selsalor.notification.lockscreen.hideapp.view.HideAppsActivity

class AppToggleListener(
    @JvmField val activity: HideAppsActivity
) : AppToggleCallback {

    override fun onAppToggled(app: AppInfo, isChecked: Boolean) {
        // Checking only shows a hint toast; only unchecking passes the app to the presenter.
        if (isChecked) {
            Toast.makeText(activity, activity.getString(R.string.pls_show_notification), Toast.LENGTH_LONG).show()
        } else {
            activity.presenter.updateApp(app)
        }
    }

}
