/*
 * Turns a spin view 30 degrees per frame, wrapping past 360, redraws it and reposts itself while
 * the view is spinning. For example, 350 becomes 380 and then 20.
 */
package com.google.android.gms.compat

import com.selsalor.notification.lockscreen.wallpaper.helper.SpinView

class SpinAnimator(
    @JvmField val view: SpinView
) : Runnable {

    override fun run() {
        view.angle += 30f
        view.angle = if (view.angle < 360f) view.angle else view.angle - 360
        view.invalidate()
        if (view.isSpinning)
            view.postDelayed(this, view.frameDelay)
    }

}
