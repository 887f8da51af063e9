/*
 * Item animator that slides added items down from half their height above while fading in, and
 * slides removed ones down by 40% of their height, each in a fixed 150 ms.
 */
package com.google.android.gms.compat

import android.view.ViewPropertyAnimator
import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView
import jp.wasabeef.recyclerview.animators.BaseItemAnimator

public class SlideFadeItemAnimator(interpolator: Interpolator) : BaseItemAnimator() {

    init {
        this.interpolator = interpolator
    }

    public override fun preAnimateAddImpl(holder: RecyclerView.ViewHolder) {
        val itemView = holder.itemView
        // Integer division: a 101 px item starts at -50, not -50.5.
        itemView.setTranslationY((-itemView.height / 2).toFloat())
        holder.itemView.alpha = 0f
    }

    public override fun preAnimateRemoveImpl(holder: RecyclerView.ViewHolder) {
        // The removed item turns fully transparent before its slide starts.
        holder.itemView.alpha = 0f
    }

    public override fun animateAddImpl(holder: RecyclerView.ViewHolder) {
        val animator: ViewPropertyAnimator = holder.itemView.animate()
        animator.translationY(0f)
        animator.alpha(1f)
        // Fixed 150 ms, so the inherited addDuration is not used here.
        animator.setDuration(150L)
        animator.interpolator = interpolator
        animator.setListener(DefaultAddAnimatorListener(holder))
        animator.startDelay = getAddDelay(holder)
        animator.start()
    }

    public override fun animateRemoveImpl(holder: RecyclerView.ViewHolder) {
        val animator: ViewPropertyAnimator = holder.itemView.animate()
        // A 100 px tall item moves 40 px down.
        animator.translationY(holder.itemView.height * 0.4f)
        animator.alpha(0f)
        animator.setDuration(150L)
        animator.interpolator = interpolator
        animator.setListener(DefaultRemoveAnimatorListener(holder))
        animator.startDelay = getRemoveDelay(holder)
        animator.start()
    }
}
