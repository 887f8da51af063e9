/*
 * Builds a settings row from R.layout.setting_item_2 with an icon, a title, a content line and a
 * next arrow, held together by an ItemViewHolder. The constructor reads icon, title and content
 * from the SettingsItem2 styleable. It loads the icon through Glide and writes the title and
 * content texts. Later, callers can replace the content line with setItemContent or reach the icon
 * view through imgIcon. Both of those read binding, which every constructed instance has already
 * assigned.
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
import com.google.android.gms.compat.ItemViewHolder
import com.lockscreen.notification.os15.R
import com.selsalor.notification.lockscreen.widget.CustomTextView

class SettingsItem2 : ConstraintLayout {

    private lateinit var binding : ItemViewHolder

    private var icon: Drawable? = null
    private var title: String? = null
    private var content: String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        LayoutInflater.from(context).inflate(R.layout.setting_item_2, this)

        // A missing child view is reported by its resource name
        val btnNext = findViewById<ImageView>(R.id.control_setting_item_btn_next)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.control_setting_item_btn_next))
        val iconView = findViewById<ImageView>(R.id.imgIcon)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.imgIcon))
        val contentView = findViewById<CustomTextView>(R.id.tv_content)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tv_content))
        val titleView = findViewById<CustomTextView>(R.id.tvTitle)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.tvTitle))
        // The holder takes the views in the order root, arrow, icon, content, title. That order
        // must match its constructor.
        binding = ItemViewHolder(this, btnNext, iconView, contentView, titleView)

        background = context.resources.getDrawable(R.drawable.ripple_background, null)

        // Cross-fade over 100 ms
        val requestOptions = DrawableTransitionOptions()
        requestOptions.crossFade(100)
        // With a null attrs, icon, title and content all stay null, so both texts end up empty.
        val a: TypedArray? = attrs?.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.SettingsItem2
            )
        }
        if (a != null) {
            // The index order in R.styleable.SettingsItem2 differs from the read order here: 0 is content,
            // 1 the icon, 2 the title.
            icon = a.getDrawable(1)
            title = a.getString(2)
            content = a.getString(0)
            a.recycle()
        }
        // The icon read from XML goes through Glide with the 100 ms cross-fade. A missing icon is
        // passed on as null.
        Glide.with(context)
            .load(icon)
            .transition(requestOptions)
            .into(binding.icon)
        binding.titleView.text = title
        binding.subtitleView.text = content
    }

    /**
     * Writes only the visible content line. The content field keeps the XML value, and the title
     * and icon are left as they were.
     */
    fun setItemContent(content: String) {
        binding.subtitleView.text = content
    }

    /**
     * Exposes the bound icon view itself, so callers can load a different image into it after
     * construction.
     */
    val imgIcon: ImageView
        get() = binding.icon
}
