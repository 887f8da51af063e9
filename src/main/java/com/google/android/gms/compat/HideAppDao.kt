/*
 * Declares getting and setting lists of HideAppEntity rows, aliased here as ItemEntity.
 */
package com.google.android.gms.compat

import com.selsalor.notification.lockscreen.db.hideapp.HideAppEntity

/** The rows of hide_app_table. */
typealias ItemEntity = HideAppEntity

interface HideAppDao {
    fun getItems(): List<ItemEntity>

    fun setItems(items: List<ItemEntity>)
}
