package com.google.android.gms.compat

/** The name ImagePagerAdapter gives its pages: one Wallpaper each. */
typealias ImageItem = Wallpaper
