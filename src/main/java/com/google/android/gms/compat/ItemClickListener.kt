/*
 * Handles a click on a hide-app row. It flips that row's checked flag, copies it into the entity,
 * animates the row's switcher and notifies the adapter's event callback.
 */
package com.google.android.gms.compat

import android.view.View
import android.view.animation.AnimationUtils
import com.selsalor.notification.lockscreen.db.hideapp.HideAppEntity
import kotlin.jvm.internal.Ref

class ItemClickListener(
    val adapter: HideAppAdapter,
    val checked: Ref.BooleanRef,
    val holder: HideAppAdapter.HideAppViewHolder,
    val item: HideAppEntity
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Uses the holder's current adapter position at click time, not the position at bind time.
        onItemClick(holder.bindingAdapterPosition, v)
    }

    fun onItemClick(position: Int, v: View) {
        // Flips the row with an animation (bind clears it) and tells the screen the new state.
        checked.element = !checked.element
        item.checked = checked.element
        val switcher = holder.binding.viewSwitcherChecked
        switcher.inAnimation = AnimationUtils.loadAnimation(v.context, android.R.anim.fade_in)
        switcher.outAnimation = AnimationUtils.loadAnimation(v.context, android.R.anim.fade_out)
        // Child 1 shows the checked state and child 0 the unchecked one.
        switcher.displayedChild = if (checked.element) 1 else 0
        adapter.event.onAppToggled(item, checked.element)
    }

}
