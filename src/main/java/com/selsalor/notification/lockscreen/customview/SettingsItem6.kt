/*
 * Builds a settings row from R.layout.setting_item_6 with a title and a colour swatch view, bound
 * into an ItemViewHolder2. The title is read from index 0 of the SettingsItem4 styleable, so this
 * row accepts the same title attribute as SettingsItem4. After construction, setColor tints the
 * GradientDrawable background of binding.container.
 */
package com.selsalor.notification.lockscreen.customview

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.compat.ItemViewHolder2
import com.lockscreen.notification.os15.R
import com.selsalor.notification.lockscreen.widget.CustomTextView

class SettingsItem6 : ConstraintLayout {

    private lateinit var binding: ItemViewHolder2

    private var title: String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.setting_item_6, this)

        // A missing child view is reported by its resource name
        val colorView = findViewById<View>(R.id.control_setting_item_color)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.control_setting_item_color))
        val titleView = findViewById<CustomTextView>(R.id.tvTitle)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvTitle))
        binding = ItemViewHolder2(this, colorView, titleView)

        background = context.resources.getDrawable(R.drawable.ripple_background, null)

        // Uses R.styleable.SettingsItem4, whose index 0 is the title.
        val a: TypedArray? = attrs?.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.SettingsItem4
            )
        }
        if (a != null) {
            title = a.getString(0)
            a.recycle()
        }
        binding.titleView.text = title
    }

    /**
     * color is an ARGB int; for example, 0xFFFF0000.toInt() gives opaque red.
     */
    fun setColor(color: Int){
        try {
            val background = binding.container.background
            // A null background or a non-gradient background makes this cast throw. The catch
            // below prints the exception and leaves the colour unchanged.
            val drawable = background as GradientDrawable
            // Without mutate, setColor would also recolour other drawables that share this
            // resource's state.
            drawable.mutate()
            drawable.setColor(color)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
