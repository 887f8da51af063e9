/*
 * Exposes the stored app records as one readable, writable list property.
 */
package com.google.android.gms.compat

interface AppInfoDao {

    var items: List<AppInfo>

}
