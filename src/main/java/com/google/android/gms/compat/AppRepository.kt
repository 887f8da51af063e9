/*
 * Gets the app-info data access object from the database singleton for the given context and keeps
 * it.
 */
package com.google.android.gms.compat

import android.content.Context
import com.selsalor.notification.lockscreen.db.AppDatabase

class AppRepository(@JvmField val context: Context) {
    @JvmField val dao: AppInfoDao = AppDatabase.getInstance(context).appInfoDao()
}
