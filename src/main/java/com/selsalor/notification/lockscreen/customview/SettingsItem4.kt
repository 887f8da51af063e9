/*
 * Builds a text-only settings row from R.layout.setting_item_4 with a title and an on/off
 * SwitchButton, bound into a NotificationViewHolder. The title comes from index 0 of the
 * SettingsItem4 styleable. A SettingsItem4SwitchListener built with this row is registered on the
 * switch. Callers drive the switch with setEnableSwitchButton and read it back with getStatus.
 * Both go directly to the bound SwitchButton, so the switch alone holds the on/off state.
 */
package com.selsalor.notification.lockscreen.customview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.compat.SettingsItem4SwitchListener
import com.google.android.gms.compat.SwitchChangedListener
import com.google.android.gms.compat.NotificationViewHolder
import com.lockscreen.notification.os15.R
import com.selsalor.notification.lockscreen.widget.CustomTextView
import com.selsalor.notification.lockscreen.widget.SwitchButton

class SettingsItem4 : ConstraintLayout {

    private lateinit var binding: NotificationViewHolder

    /**
     * Public and null until a caller sets it. The constructor does not touch it.
     */
    var onSwitchBtnEvent: SwitchChangedListener? = null
    private var title: String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.setting_item_4, this)

        // A missing child view is reported by its resource name
        val switchButton = findViewById<SwitchButton>(R.id.btn_switch_4)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.btn_switch_4))
        val titleView = findViewById<CustomTextView>(R.id.tvTitle)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvTitle))
        binding = NotificationViewHolder(this, switchButton, titleView)

        background = context.resources.getDrawable(R.drawable.ripple_background, null)

        val a: TypedArray? = attrs?.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.SettingsItem4
            )
        }
        if (a != null) {
            // Index 0 of R.styleable.SettingsItem4 is the title; SettingsItem6 reads the same set.
            title = a.getString(0)
            a.recycle()
        }
        // With a null attrs, or no title attribute, title is null and the text view shows empty
        // text.
        binding.textView.text = title

        binding.switchButton.setOnStateChangedListener(SettingsItem4SwitchListener(this))
    }

    fun setEnableSwitchButton(enable: Boolean) {
        binding.switchButton.setOpened(enable)
    }

    /**
     * Queries isOpened on every call, so the result follows the switch's current state rather than
     * a cached value.
     */
    fun getStatus(): Boolean {
        return binding.switchButton.isOpened
    }
}
