package com.google.android.gms.compat

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import java.util.ArrayList

interface ImageLoadTarget {
    fun getImageUri(): Uri?
    fun setIcon(drawable: Drawable)
    fun getAppList(): ArrayList<AppInfo>
    fun getCount(): Int?
    fun isSelected(): Boolean
    fun saveImage(iconBitmap: Bitmap, packageName: String)
    fun start()
}
