package com.google.android.gms.compat

import android.content.Context
import com.selsalor.notification.lockscreen.db.AppDatabase

/**
 * Fetches its HideAppDao once, at construction, from AppDatabase.getInstance for the given
 * context.
 */
class HideAppRepository(context: Context) {
    val dao: HideAppDao = AppDatabase.getInstance(context).hideAppDao()

}
