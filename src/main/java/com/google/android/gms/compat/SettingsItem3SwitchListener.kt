package com.google.android.gms.compat

import com.selsalor.notification.lockscreen.customview.SettingsItem3
import com.selsalor.notification.lockscreen.widget.SwitchButton

class SettingsItem3SwitchListener(
    @JvmField val item: SettingsItem3
) : SwitchButton.OnSwitchListener {

    override fun onChecked(view: SwitchButton) {
        // Syncs the item's own switch before notifying btnEvent; a null btnEvent just skips
        // notification.
        item.binding.switchButton.setChecked(true)
        item.btnEvent?.onSwitchChanged(true, view, item)
    }

    override fun onUnchecked(view: SwitchButton) {
        item.binding.switchButton.setChecked(false)
        item.btnEvent?.onSwitchChanged(false, view, item)
    }

}
