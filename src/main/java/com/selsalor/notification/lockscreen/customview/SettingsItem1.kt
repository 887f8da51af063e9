/*
 * Builds a full-width settings row from R.layout.setting_item_1, made of a next arrow, an icon and
 * a title. Everything happens in the constructor. It inflates the layout into this
 * ConstraintLayout and collects the three children into a SettingItem1Binding. It then reads the
 * icon and title from the SettingsItem1 styleable into fields and pushes them into the bound
 * views. Nothing reads the fields again afterwards, so later attribute changes are not reflected.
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
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.gms.compat.SettingItem1Binding
import com.lockscreen.notification.os15.R
import com.selsalor.notification.lockscreen.widget.CustomTextView

class SettingsItem1 : ConstraintLayout {

    /**
     * lateinit, but the constructor assigns it before any use, so reads after construction never
     * hit an uninitialised property.
     */
    private lateinit var binding : SettingItem1Binding

    private var icon: Drawable? = null
    private var title: String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Passing this as the root attaches the inflated children to this view, which is why the
        // findViewById calls below can find them on this.
        LayoutInflater.from(context).inflate(R.layout.setting_item_1, this)

        // A missing child view is reported by its resource name
        val btnNext = findViewById<ImageView>(R.id.control_setting_item_btn_next)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.control_setting_item_btn_next))
        val iconView = findViewById<ImageView>(R.id.imgIcon)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.imgIcon))
        val titleView = findViewById<CustomTextView>(R.id.tvTitle)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvTitle))
        binding = SettingItem1Binding(this, btnNext, iconView, titleView)

        // This runs after super(context, attrs), so it replaces any android:background given in
        // XML. The null theme resolves the drawable without theme attributes.
        background = context.resources.getDrawable(R.drawable.ripple_background, null)

        // Cross-fade over 100 ms
        val requestOptions = DrawableTransitionOptions()
        // The call changes requestOptions itself, so its return value can be dropped.
        requestOptions.crossFade(100)
        // attrs is null when the view is built in code. Then no TypedArray is obtained, icon and
        // title stay null, the title view shows empty text and Glide receives a null model.
        val a: TypedArray? = attrs?.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.SettingsItem1
            )
        }
        if (a != null) {
            // Indices are positions in R.styleable.SettingsItem1: 0 is the icon, 1 the title. The array is
            // recycled once read and must not be touched afterwards.
            icon = a.getDrawable(0)
            title = a.getString(1)
            a.recycle()
        }
        Glide.with(context)
            .load(icon)
            .transition(requestOptions)
            .into(binding.icon)
        binding.titleView.text = title
    }
}
