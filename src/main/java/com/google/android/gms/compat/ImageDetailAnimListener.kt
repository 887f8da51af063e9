/*
 * Flips an image-detail screen's animFlag each time an animation ends. When the flag was set, it
 * also hides the header and footer.
 */
package com.google.android.gms.compat

import android.animation.Animator
import android.view.View
import com.selsalor.notification.lockscreen.wallpaper.detail.view.ImageDetailActivity

class ImageDetailAnimListener(
    @JvmField val activity: ImageDetailActivity
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {
        // A true flag hides both bars and is cleared; a false flag is only set, so successive ends
        // alternate between the two branches.
        if (activity.animFlag) {
            activity.binding.headerLayout.visibility = View.GONE
            activity.binding.footerLayout.visibility = View.GONE
            activity.animFlag = false
        } else {
            activity.animFlag = true
        }
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {

    }
}
