package com.google.android.gms.compat

import com.selsalor.notification.lockscreen.customview.SettingsItem4
import com.selsalor.notification.lockscreen.widget.SwitchButton

class SettingsItem4SwitchListener(
    @JvmField val item: SettingsItem4
) : SwitchButton.OnSwitchListener {

    override fun onChecked(view: SwitchButton) {
        // Syncs the item's own switch before notifying onSwitchBtnEvent; a null listener just
        // skips notification.
        item.binding.switchButton.setChecked(true)
        item.onSwitchBtnEvent?.onSwitchChanged(true, view, item)
    }

    override fun onUnchecked(view: SwitchButton) {
        item.binding.switchButton.setChecked(false)
        item.onSwitchBtnEvent?.onSwitchChanged(false, view, item)
    }

}
