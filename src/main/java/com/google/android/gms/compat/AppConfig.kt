/*
 * Java reaches this singleton through getInstance; getPreferences reads ContextProvider on each
 * call, so that context must be set first.
 */
package com.google.android.gms.compat

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings store: one SharedPreferences file for every screen, service and view.
 */
object AppConfig {
    @JvmStatic
    fun getInstance(): AppConfig = this

    @JvmStatic
    fun getPreferences(): SharedPreferences {
        val context = ContextProvider.get()
        // This name is the file Android's default shared preferences use, so both see the same
        // values.
        return context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }

    /** The apps saved on the lock screen's shortcut buttons. */
    @JvmField
    val storage = ShortcutStorage()
}
