/*
 * Sends the search field's full text to the hide-apps adapter's filter on every change. The before
 * and after callbacks do nothing.
 */
package com.google.android.gms.compat

import android.text.Editable
import android.text.TextWatcher
import com.selsalor.notification.lockscreen.hideapp.view.HideAppsActivity

class HideAppsTextWatcher(
    @JvmField val activity: HideAppsActivity
) : TextWatcher {

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        activity.adapter.filter.filter(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun afterTextChanged(s: Editable?) {

    }

}
