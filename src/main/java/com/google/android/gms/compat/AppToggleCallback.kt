/*
 * A one-method listener; the alias gives the same type a second name, so HideAppEvent and
 * AppToggleCallback are interchangeable.
 */
package com.google.android.gms.compat

import com.selsalor.notification.lockscreen.db.hideapp.HideAppEntity

/**
 * Told when a row of the hide apps list is toggled, with the app's new checked state.
 */
interface AppToggleCallback {
    fun onAppToggled(app: HideAppEntity, isChecked: Boolean)
}

/** The hide apps adapter's name for the same callback. */
typealias HideAppEvent = AppToggleCallback
