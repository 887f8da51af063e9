/*
 * Supplies ViewPager pages for a list of image items. Each page is an inflated preview view whose
 * image Glide loads from the item's URL. The view returned by instantiateItem is also the page
 * key: isViewFromObject matches it by identity, and destroyItem removes it from the container. A
 * spinner shows until Glide reports a ready resource, and then ImageLoadListener swaps it for the
 * image. Clicks go to ImagePageClickListener, which gets this adapter and the page position.
 */
package com.google.android.gms.compat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lockscreen.notification.os15.R
import com.selsalor.notification.lockscreen.wallpaper.helper.SpinView

class ImagePagerAdapter(
    @JvmField val context: Context,
    @JvmField val listener: OnImageClickListener
): PagerAdapter() {

    /**
     * One shared 150 ms cross-fade used for every page's image.
     */
    @JvmField val glideOptions: DrawableTransitionOptions = DrawableTransitionOptions().crossFade(150)

    /**
     * getCount reads this list's size directly. PagerAdapter expects notifyDataSetChanged after
     * the list changes.
     */
    @JvmField var items = ArrayList<ImageItem>()

    override fun getCount(): Int {
        return items.size
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val layoutInflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView = layoutInflater.inflate(R.layout.item_image_preview, container, false)
        itemView.tag = position
        val image = items[position]
        val imageView = itemView.findViewById<ImageView>(R.id.iip_image)
        val processBarView = itemView.findViewById<SpinView>(R.id.iip_process_bar)
        val model = image.imageUrl

        // Shows a half-size thumbnail first and keeps both the source data and the decoded result
        // in the disk cache.
        Glide.with(context)
            .load(model)
            .thumbnail(0.5f)
            .transition(glideOptions)
            .listener(ImageLoadListener(imageView, processBarView))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)

        itemView.setOnClickListener(
            ImagePageClickListener(this, position)
        )

        container.addView(itemView)

        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }

    class ImageLoadListener(
        @JvmField val imageView: ImageView,
        @JvmField val spinView: SpinView
    ): RequestListener<Drawable> {

        /**
         * Returning false leaves failure handling to Glide, and the spinner stays visible.
         */
        override fun onLoadFailed(
            glideException: GlideException?,
            model: Any,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Drawable?,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false still lets Glide put the drawable into the image view.
            imageView.visibility = View.VISIBLE
            spinView.visibility = View.GONE
            return false
        }
    }

}
