package com.google.android.gms.compat

import com.selsalor.notification.lockscreen.db.hideapp.HideAppEntity

/**
 * Reads and writes stored ItemEntity rows for the hide-app list.
 */
interface HideAppDao {
    fun getItems(): List<HideAppEntity>

    fun setItems(items: List<HideAppEntity>)
}
