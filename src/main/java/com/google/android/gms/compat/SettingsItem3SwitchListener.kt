/*
 * Forwards a switch change to a settings item. It first sets the button's opened state, then calls
 * the item's btnEvent, if one is set, with the new value and both views.
 */
package com.google.android.gms.compat

import com.selsalor.notification.lockscreen.customview.SettingsItem3
import com.selsalor.notification.lockscreen.widget.SwitchButton

class SettingsItem3SwitchListener(
    @JvmField val item: SettingsItem3
) : SwitchButton.OnStateChangedListener {

    override fun toggleToOn(view: SwitchButton) {
        view.setOpened(true)
        item.btnEvent?.onSwitchChanged(true, view, item)
    }

    override fun toggleToOff(view: SwitchButton) {
        view.setOpened(false)
        item.btnEvent?.onSwitchChanged(false, view, item)
    }

}
