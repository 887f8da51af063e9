/*
 * RecyclerView item animator that slides added items down from one item-height above their slot
 * while fading in, and slides removed items up by their height while fading out. The base class
 * calls preAnimateAddImpl to set the start state, then the animate methods, whose listeners report
 * completion back to it.
 */
package com.google.android.gms.compat

import android.view.ViewPropertyAnimator
import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.recyclerview.animators.BaseItemAnimator

public open class BaseTranslateItemAnimator(interpolator: Interpolator) : BaseItemAnimator() {

    init {
        // Stores the interpolator in the inherited field that both animate methods read.
        this.interpolator = interpolator
    }

    public override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        // Example: a 120 px tall item starts at -120 and is animated back to 0.
        holder.itemView.setTranslationY(-holder.itemView.height.toFloat())
        holder.itemView.alpha = 0f
    }

    public override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val animator: ViewPropertyAnimator = holder.itemView.animate()
        animator.translationY(0f)
        animator.alpha(1f)
        animator.setDuration(addDuration)
        animator.interpolator = interpolator
        animator.setListener(DefaultAddAnimatorListener(holder))
        animator.startDelay = getAddDelay(holder)
        animator.start()
    }

    public override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        val animator: ViewPropertyAnimator = holder.itemView.animate()
        animator.translationY(-holder.itemView.height.toFloat())
        animator.alpha(0f)
        animator.setDuration(removeDuration)
        animator.interpolator = interpolator
        animator.setListener(DefaultRemoveAnimatorListener(holder))
        animator.startDelay = getRemoveDelay(holder)
        animator.start()
    }
}
