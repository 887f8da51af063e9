package com.google.android.gms.compat

/**
 * Reads and writes stored ItemEntity rows for the hide-app list.
 */
interface HideAppDao {
    fun getItems(): List<ItemEntity>

    fun setItems(items: List<ItemEntity>)
}
