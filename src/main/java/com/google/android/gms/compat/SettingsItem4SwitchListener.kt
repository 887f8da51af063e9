/*
 * Relays a switch toggle to a settings item. The button is opened or closed first, and then the
 * item's onSwitchBtnEvent, when present, receives the new state, the button and the item.
 */
package com.google.android.gms.compat

import com.selsalor.notification.lockscreen.customview.SettingsItem4
import com.selsalor.notification.lockscreen.widget.SwitchButton

class SettingsItem4SwitchListener(
    @JvmField val item: SettingsItem4
) : SwitchButton.OnStateChangedListener {

    override fun toggleToOn(view: SwitchButton) {
        view.setOpened(true)
        item.onSwitchBtnEvent?.onSwitchChanged(true, view, item)
    }

    override fun toggleToOff(view: SwitchButton) {
        view.setOpened(false)
        item.onSwitchBtnEvent?.onSwitchChanged(false, view, item)
    }

}
