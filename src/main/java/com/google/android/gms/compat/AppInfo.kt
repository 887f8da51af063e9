/*
 * Serializable holder of nullable title, pack and activityName strings, all initially unset.
 */
package com.google.android.gms.compat

import java.io.Serializable

class AppInfo : Serializable {
    @JvmField var title: String? = null
    @JvmField var pack: String? = null
    @JvmField var activityName: String? = null
}
