/*
 * Callbacks for adding, removing, cancelling and clearing an item's animation; holders may be
 * null, and add and remove also take an animator listener.
 */
package com.google.android.gms.compat

import android.animation.Animator
import androidx.recyclerview.widget.RecyclerView

public interface ItemAnimatorCallbacks {
    public fun cancelAnimation(holder: RecyclerView.ViewHolder?)

    public fun animateRemove(holder: RecyclerView.ViewHolder?, listener: Animator.AnimatorListener?)

    public fun animateAdd(holder: RecyclerView.ViewHolder?, listener: Animator.AnimatorListener?)

    public fun clearAnimation(holder: RecyclerView.ViewHolder?)
}
