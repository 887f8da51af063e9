/*
 * Builds a settings row from R.layout.setting_item_5 with a title, a content line and a next
 * arrow, but no icon. The constructor binds the three children into a SettingItem5Binding. It then
 * copies title and content from the SettingsItem5 styleable into the text views. Later,
 * setItemContent replaces the content line. With no image to show, this row does not use Glide.
 */
package com.selsalor.notification.lockscreen.customview

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.compat.SettingItem5Binding
import com.lockscreen.notification.os15.R
import com.selsalor.notification.lockscreen.widget.CustomTextView

class SettingsItem5 : ConstraintLayout {

    private lateinit var binding: SettingItem5Binding

    private var title: String? = null
    private var content: String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.setting_item_5, this)

        // A missing child view is reported by its resource name
        val btnNext = findViewById<ImageView>(R.id.control_setting_item_btn_next)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.control_setting_item_btn_next))
        val contentView = findViewById<CustomTextView>(R.id.tv_content)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tv_content))
        val titleView = findViewById<CustomTextView>(R.id.tvTitle)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvTitle))
        // Arguments follow the holder's order: root, arrow, content, title.
        binding = SettingItem5Binding(this, btnNext, contentView, titleView)

        background = context.resources.getDrawable(R.drawable.ripple_background, null)

        // Without attrs, both strings stay null and both text views show empty text.
        val a: TypedArray? = attrs?.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.SettingsItem5
            )
        }
        if (a != null) {
            // In R.styleable.SettingsItem5, index 0 is the content and index 1 the title.
            title = a.getString(1)
            content = a.getString(0)
            a.recycle()
        }
        binding.titleView.text = title
        binding.contentView.text = content
    }

    /**
     * Only the content view changes. The content field still holds the XML value, and the title is
     * untouched.
     */
    fun setItemContent(content: String) {
        binding.contentView.text = content
    }
}
