/*
 * Shows HideAppEntity rows in a RecyclerView, diffing updates with ItemDiffCallback and narrowing
 * them by a label search. Lists arrive through submitList, which copies them before ListAdapter
 * diffs; HideAppFilter searches filteredItems (initially items) and sends its matches back through
 * submitList. Each bound row shows the package name, label, a Glide-loaded icon and a ViewSwitcher
 * reflecting the checked flag. Its click goes to ItemClickListener, which shares a mutable copy of
 * that flag.
 */
package com.google.android.gms.compat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.selsalor.notification.lockscreen.db.hideapp.HideAppEntity
import java.util.ArrayList
import java.util.Locale
import kotlin.jvm.internal.Ref

class HideAppAdapter(
    var event: HideAppEvent,
    val items: List<HideAppEntity>,
    val initialState: Boolean
) : ListAdapter<HideAppEntity, HideAppAdapter.HideAppViewHolder>(ItemDiffCallback()), Filterable {

    /**
     * Returns a new filter on each call; every filter searches the adapter's current
     * filteredItems.
     */
    override fun getFilter(): Filter {
        return HideAppFilter()
    }

    /**
     * Copies into a fresh ArrayList because ListAdapter skips diffing when handed the list
     * instance it already holds. Without the copy, changes made to a caller's list would not show.
     * A null list stays null and clears the rows.
     */
    override fun submitList(list: List<HideAppEntity>?) {
        super.submitList(list?.let { ArrayList(it) })
    }

    class HideAppViewHolder(val binding: ItemHideAppsBinding) : RecyclerView.ViewHolder(binding.root)

    var filteredItems: List<HideAppEntity> = items
    var checkedState: Boolean = initialState

    // Glide options for crossfade transition
    val transitionOptions: DrawableTransitionOptions = DrawableTransitionOptions().crossFade(150)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HideAppViewHolder {
        val binding = ItemHideAppsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HideAppViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HideAppViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.TVappPackage.text = item.packageName
        holder.binding.TVappName.text = item.label
        // Clearing the animations makes showNext and showPrevious below switch instantly, so
        // recycled rows don't animate on rebind.
        holder.binding.viewSwitcherChecked.inAnimation = null
        holder.binding.viewSwitcherChecked.outAnimation = null

        // Loads by a string model of BMPACKAGENAME$ followed by the package name, crossfading over
        // 150 ms.
        Glide.with(ContextProvider.get())
            .load("BMPACKAGENAME\$${item.packageName}")
            .transition(transitionOptions)
            .into(holder.binding.IVappIcon)  // Load icon with transition

        // Boxed so ItemClickListener can share and change the checked flag after this bind
        // returns.
        val checked = Ref.BooleanRef()
        checked.element = item.checked

        // Child 1 means checked and child 0 unchecked. Each branch flips only when the other child
        // is showing; e.g. a checked item bound to a recycled view at child 0 calls showNext once.
        if (checked.element) {
            if (holder.binding.viewSwitcherChecked.displayedChild == 0) {
                holder.binding.viewSwitcherChecked.showNext()
            }
        } else {
            if (holder.binding.viewSwitcherChecked.displayedChild == 1) {
                holder.binding.viewSwitcherChecked.showPrevious()
            }
        }

        holder.binding.root.setOnClickListener(ItemClickListener(this, checked, holder, item))
    }

    inner class HideAppFilter : Filter() {
        /**
         * Runs on the Filter's worker thread and matches label substrings case-insensitively under
         * Locale.ROOT; e.g. query "map" keeps "Street Map". An empty query returns filteredItems
         * itself, not a copy.
         */
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val s = charSequence.toString()
            val list = ArrayList<HideAppEntity>()
            val results = if (s.isEmpty()) {
                filteredItems
            } else {
                filteredItems.forEach {
                    if (it.label.lowercase(Locale.ROOT).indexOf(s.lowercase(Locale.ROOT)) >= 0) {
                        list.add(it)
                    }
                }
                list
            }
            return FilterResults().apply { values = results }
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // performFiltering always stores a list of HideAppEntity, so this cast holds;
            // submitList then copies it before diffing.
            submitList(filterResults.values as MutableList<HideAppEntity>)
        }
    }

    /**
     * Rows match by id. A match is rebound only when packageName or checked differs, so a change
     * to label alone does not redraw the row.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<HideAppEntity>() {
        override fun areItemsTheSame(oldItem: HideAppEntity, newItem: HideAppEntity): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: HideAppEntity, newItem: HideAppEntity): Boolean {
            return oldItem.packageName == newItem.packageName && oldItem.checked == newItem.checked
        }
    }
}
