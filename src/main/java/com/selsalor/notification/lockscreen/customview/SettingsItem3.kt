/*
 * Builds a settings row from R.layout.setting_item_3 with an icon, a title and an on/off
 * SwitchButton, bound into a SettingItem3Binding. The constructor takes icon and title from the
 * attribute set declared as SettingsItem1. It loads the icon through Glide with a cross-fade and
 * sets the title. As its last step, it registers a SettingsItem3SwitchListener built with this row
 * on the switch. After that, setEnable moves the switch to a given state, and btnEvent is a public
 * listener slot that callers may fill.
 */
package com.selsalor.notification.lockscreen.customview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.google.android.gms.compat.SettingsItem3SwitchListener
import com.google.android.gms.compat.SwitchChangedListener
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.compat.SettingItem3Binding
import com.lockscreen.notification.os15.R
import com.selsalor.notification.lockscreen.widget.CustomTextView
import com.selsalor.notification.lockscreen.widget.SwitchButton

class SettingsItem3 : ConstraintLayout {

    private lateinit var binding: SettingItem3Binding

    /**
     * Public and nullable. The constructor never assigns it, so it stays null until a caller sets
     * it.
     */
    var btnEvent: SwitchChangedListener? = null
    private var icon: Drawable? = null
    private var title: String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.setting_item_3, this)

        // A missing child view is reported by its resource name
        val switchButton = findViewById<SwitchButton>(R.id.btn_switch)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.btn_switch))
        val iconView = findViewById<ImageView>(R.id.imgIcon)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.imgIcon))
        val titleView = findViewById<CustomTextView>(R.id.tvTitle)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvTitle))
        binding = SettingItem3Binding(this, switchButton, iconView, titleView)

        background = context.resources.getDrawable(R.drawable.ripple_background, null)

        // Cross-fade over 100 ms
        val requestOptions = DrawableTransitionOptions()
        requestOptions.crossFade(100)
        // Reads R.styleable.SettingsItem1, so index 0 is the icon and index 1 the title, exactly
        // as in SettingsItem1.
        val a: TypedArray? = attrs?.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.SettingsItem1
            )
        }
        if (a != null) {
            icon = a.getDrawable(0)
            title = a.getString(1)
            a.recycle()
        }
        Glide.with(context)
            .load(icon)
            .transition(requestOptions)
            .into(binding.icon)
        binding.titleView.text = title

        // Registered last, after the icon and title are set. The listener is built with this row
        // as its argument.
        binding.switchButton.setOnStateChangedListener(SettingsItem3SwitchListener(this))
    }

    /**
     * Passes enable straight to setOpened on the bound switch. The row keeps no copy of the state.
     */
    fun setEnable(enable: Boolean) {
        binding.switchButton.setOpened(enable)
    }
}
