package com.google.android.gms.compat

import android.view.ViewPropertyAnimator
import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView

public open class BaseTranslateItemAnimator(interpolator: Interpolator) : ItemAnimatorBase() {

    /**
     * Added items start one full height above their place and transparent, then slide down into
     * position.
     */
    public override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        holder.itemView.setTranslationY(-holder.itemView.height.toFloat())
        holder.itemView.alpha = 0f
    }

    public override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val animator: ViewPropertyAnimator = holder.itemView.animate()
        animator.translationY(0f)
        animator.alpha(1f)
        // Durations come from addDuration and removeDuration, so callers can tune them.
        animator.setDuration(addDuration)
        animator.interpolator = animator.interpolator
        animator.setListener(AddAnimationListener(holder))
        animator.startDelay = getAddDelay(holder)
        animator.start()
    }

    public override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        val animator: ViewPropertyAnimator = holder.itemView.animate()
        // Removal mirrors the add: the item moves up by its full height while fading to 0.
        animator.translationY(-holder.itemView.height.toFloat())
        animator.alpha(0f)
        animator.setDuration(removeDuration)
        animator.interpolator = animator.interpolator
        animator.setListener(RemoveAnimationListener(holder))
        animator.startDelay = getRemoveDelay(holder)
        animator.start()
    }
}
