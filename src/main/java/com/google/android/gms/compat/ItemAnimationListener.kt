/*
 * Listener for one item's move animation inside an ItemAnimatorBase; cancel resets translation on
 * each axis whose offset was nonzero, and end cleans up and reports.
 */
package com.google.android.gms.compat

import android.animation.Animator
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.recyclerview.widget.RecyclerView

public class ItemAnimationListener(
    public val adapter: ItemAnimatorBase,
    public val holder: RecyclerView.ViewHolder,
    public val translateX: Int,
    public val itemView: View,
    public val translateY: Int,
    public val animator: ViewPropertyAnimator) : ItemAnimatorBase.ListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        if (translateX != 0) {
            itemView.setTranslationX(0f)
        }
        if (translateY != 0) {
            itemView.setTranslationY(0f)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        // The view reuses its ViewPropertyAnimator, so clearing the listener keeps it from firing
        // on that view's next animation.
        animator.setListener(null)
        adapter.dispatchMoveFinished(holder)
        // The holder leaves moveAnimations before dispatchFinishedWhenDone runs, so that call sees
        // this move gone.
        adapter.moveAnimations.remove(holder)
        ItemAnimatorBase.dispatchFinishedWhenDone(adapter)
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
