package com.google.android.gms.compat

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import java.util.ArrayList

/**
 * Declares a URI, a Wallpaper list, a count and a selection flag, plus hooks to set an icon, save
 * a bitmap per package, and start.
 */
interface ImageLoadTarget {
    val imageUri2: Uri?
    fun setIcon(drawable: Drawable)
    val appList: ArrayList<Wallpaper>?
    val count: Int?
    val isSelected: Boolean
    fun saveImage(iconBitmap: Bitmap, packageName: String)
    fun start()
}
