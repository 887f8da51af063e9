package com.google.android.gms.compat

import java.io.Serializable

/**
 * Serializable so it can travel in a Bundle or Intent. Every field may be null.
 */
class AppInfo : Serializable {
    var appName: String? = null
    var packageName: String? = null
    var label: String? = null
}
