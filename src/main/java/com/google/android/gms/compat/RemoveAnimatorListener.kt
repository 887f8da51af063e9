/*
 * Ends a change animation for the new holder: it detaches itself from the view animator, resets
 * alpha and translation, reports the change finished, removes the holder from changeAnimations and
 * lets ItemAnimatorBase check whether everything is done.
 */
package com.google.android.gms.compat

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator

class RemoveAnimatorListener(
    val animator: ItemAnimatorBase,
    val holder: ItemAnimatorBase.ChangeInfo,
    val viewAnimator: ViewPropertyAnimator,
    val view: View
) : ItemAnimatorBase.ListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        viewAnimator.setListener(null)
        view.alpha = 1.0f
        view.translationX = 0.0f
        view.translationY = 0.0f
        animator.dispatchNewHolderChangeFinished(holder.newHolder)
        holder.newHolder?.let { animator.changeAnimations.remove(it) }
        ItemAnimatorBase.dispatchFinishedWhenDone(animator)
    }

    override fun onAnimationStart(animation: Animator) {
        // Nothing to prepare when the animation starts.
    }
}
