package com.google.android.gms.compat

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout

import com.lockscreen.notification.os15.R
import com.selsalor.notification.lockscreen.service.MService
import com.selsalor.notification.lockscreen.view.GroupTitleNotificationView
import com.selsalor.notification.lockscreen.widget.BGASwipeItemLayout

/**
 * Expandable adapter over notification groups. Each group is one row, and its notifications are
 * the child rows shown when the group is expanded. Clicks from every holder come back to this
 * adapter's onClick.
 */
class NotificationGroupAdapter(groupList: MutableList<NotificationGroup>, mContext: Context, val itemManager: ExpandableItemManager) :
    ExpandableGroupAdapter<NotificationGroupAdapter.BaseViewHolder, NotificationGroupAdapter.ContentViewHolder>(), View.OnClickListener {
    var listener: GroupNotificationListener? = null

    /**
     * This is the same list passed to the constructor, not a copy, so removals below also change
     * the caller's list.
     */
    var groups: MutableList<NotificationGroup> = groupList

    open class BaseViewHolder(itemView: View) : ExpandableViewHolder(itemView)

    class OneViewHolder(itemView: View, clickListener: View.OnClickListener) : BaseViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.g_one_icon)
        val postTime: TextView = itemView.findViewById(R.id.g_one_post_time)
        val titleText: TextView = itemView.findViewById(R.id.g_one_notification_title)
        val contentText: TextView = itemView.findViewById(R.id.g_one_notification_content)
        val viewButton: TextView = itemView.findViewById(R.id.g_one_swipe_btn_view)
        val deleteButton: TextView = itemView.findViewById(R.id.g_one_swipe_btn_delete)
        val swipeLayout: BGASwipeItemLayout = itemView.findViewById(R.id.g_one_swipe_layout)
        val container: ConstraintLayout = itemView.findViewById(R.id.g_one_notification_container)

        init {
            deleteButton.setOnClickListener(clickListener)
        }
    }

    class MultiViewHolder(itemView: View, clickListener: View.OnClickListener) : BaseViewHolder(itemView) {
        val headerContainer: ConstraintLayout = itemView.findViewById(R.id.g_multi_header_container)
        val expandLayout: ConstraintLayout = itemView.findViewById(R.id.g_multi_expand)
        val icon: ImageView = itemView.findViewById(R.id.g_multi_icon)
        val postTime: TextView = itemView.findViewById(R.id.g_multi_post_time)
        val titleText: TextView = itemView.findViewById(R.id.g_multi_notification_title)
        val contentText: TextView = itemView.findViewById(R.id.g_multi_notification_content)
        val countText: TextView = itemView.findViewById(R.id.g_multi_number_notification)
        val headerName: TextView = itemView.findViewById(R.id.g_multi_header_name)
        val collapseText: TextView = itemView.findViewById(R.id.g_multi_header_collapse)
        val headerClearButton: ImageView = itemView.findViewById(R.id.g_multi_header_clear)
        val swipeLayout: BGASwipeItemLayout = itemView.findViewById(R.id.g_multi_swipe_layout)
        val swipeDeleteButton: TextView = itemView.findViewById(R.id.g_multi_swipe_btn_delete)
        val swipeViewButton: TextView = itemView.findViewById(R.id.g_multi_swipe_btn_view)

        init {
            headerClearButton.setOnClickListener(clickListener)
            swipeDeleteButton.setOnClickListener(clickListener)
        }
    }

    class BlankViewHolder(itemView: View) : BaseViewHolder(itemView)

    class HeaderViewHolder(itemView: View, clickListener: View.OnClickListener) : BaseViewHolder(itemView) {
        val clearAllButton: ImageView = itemView.findViewById(R.id.g_btn_clear_all)
        val notificationCenterText: TextView = itemView.findViewById(R.id.tvNotificationCenter)

        init {
            notificationCenterText.setText(R.string.notification_item_all_center)
            clearAllButton.setOnClickListener(clickListener)
        }
    }

    class ContentViewHolder(itemView: View, clickListener: View.OnClickListener) : ExpandableViewHolder(itemView) {
        val appIcon: ImageView = itemView.findViewById(R.id.swipe_app_icon)
        val postTime: TextView = itemView.findViewById(R.id.swipe_post_time)
        val titleText: TextView = itemView.findViewById(R.id.swipe_notification_title)
        val contentText: TextView = itemView.findViewById(R.id.swipe_notification_content)
        val viewButton: TextView = itemView.findViewById(R.id.swipe_btn_view)
        val deleteButton: TextView = itemView.findViewById(R.id.swipe_btn_delete)
        val swipeLayout: BGASwipeItemLayout = itemView.findViewById(R.id.swipe_notification_ios11)
        val container: ConstraintLayout = itemView.findViewById(R.id.single_notification_container)

        init {
            deleteButton.setOnClickListener(clickListener)
        }
    }

    /**
     * Group view types: TYPE_N uses the single-notification row, TYPE_H_S the multi-notification
     * row and TYPE_C the header row. Any other value gets a blank row.
     */
    companion object {
        const val TYPE_N = 1
        const val TYPE_H_S = 2
        const val TYPE_C = 3
    }

    val moreNotificationText = mContext.getString(R.string.notification_item_more_notification)
    /**
     * Swipe layouts that are currently open. After an open callback from attachSwipeCallbacks, at
     * most one is held.
     */
    val openLayouts = mutableListOf<BGASwipeItemLayout>()
    val context: Context = mContext
    val transitionOptions: DrawableTransitionOptions = DrawableTransitionOptions().crossFade(150)

    init {
        // Stable ids depend on group ids and notification ids being unique within their lists.
        setHasStableIds(true)
    }

    override fun getGroupCount(): Int = groups.size

    override fun getChildCount(groupPosition: Int): Int = groups.get(groupPosition).notifications.size

    override fun getGroupType(groupPosition: Int): Int = groups.get(groupPosition).type

    /**
     * Every child row shares view type 0 and the one content layout.
     */
    override fun getChildType(groupPosition: Int, childPosition: Int): Int = 0

    override fun getGroupId(groupPosition: Int): Long = groups.get(groupPosition).id

    /**
     * Child ids are converted to Long to serve as stable ids.
     */
    override fun getChildItemId(groupPosition: Int, childPosition: Int): Long = groups.get(groupPosition).notifications.get(childPosition).id.toLong()

    override fun onCreateGroupViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_N -> {
                val view = inflater.inflate(R.layout.item_notification_group_one_view, parent, false)
                OneViewHolder(view, this)
            }
            TYPE_H_S -> {
                val view = inflater.inflate(R.layout.item_notification_group_multi_view, parent, false)
                MultiViewHolder(view, this)
            }
            TYPE_C -> {
                val view = inflater.inflate(R.layout.item_notification_header_view, parent, false)
                HeaderViewHolder(view, this)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_notification_blank, parent, false)
                BlankViewHolder(view)
            }
        }
    }

    override fun onCreateChildViewHolder(parent: ViewGroup, viewType: Int): ContentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_notification_content_view, parent, false)
        return ContentViewHolder(view, this)
    }

    override fun onFailedToRecycleView(holder: BaseViewHolder, groupPosition: Int, x: Int, y: Int, expand: Boolean): Boolean = false

    /**
     * Opens the clicked child notification. It reads from the listener's notificationGroups, so
     * those indices must line up with the adapter's groups. A missing index shows a short "Empty
     * Data" toast.
     */
    fun onViewNotification(view: View) {
        val holder = Prefs.getViewHolder(view)
        // A null holder or position -1 means the view is not bound, so nothing happens.
        val position = holder?.i() ?: -1
        if (position == -1) {
            return
        }
        val flatPosition = itemManager.getExpandablePosition(position)
        val groupIndex = Prefs.getPackedPositionGroup(flatPosition)
        val childIndex = Prefs.getPackedPositionChild(flatPosition)

        listener?.let {
            // The listener must be a GroupTitleNotificationView. This cast sits outside the try,
            // so it is not caught there.
            val groupView = it as GroupTitleNotificationView
            try {
                val notification = groupView.notificationGroups.get(groupIndex).notifications.get(childIndex)
                val intent = Intent("com.lockscreen.NOTIFICATION_LISTENER_SERVICE")
                intent.putExtra("command", "view_notification")
                intent.putExtra("id", notification.id)
                intent.putExtra("notification_id", notification.notificationId)
                val actionListener = groupView.notificationActionListener
                if (actionListener != null) {
                    (actionListener as MService).handleUnlockIntent(intent)
                }
            } catch (e: Exception) {
                Toast.makeText(groupView.context, "Empty Data", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Opens the group's first notification, whatever row was tapped. Failures are dropped with no
     * toast.
     */
    fun onViewFirstNotification(view: View) {
        val holder = Prefs.getViewHolder(view)
        val position = holder?.i() ?: -1
        if (position == -1) {
            return
        }
        val flatPosition = itemManager.getExpandablePosition(position)
        val groupIndex = Prefs.getPackedPositionGroup(flatPosition)

        listener?.let {
            val groupView = it as GroupTitleNotificationView
            try {
                // An empty group throws here and the click is silently ignored.
                val notification = groupView.notificationGroups.get(groupIndex).notifications.get(0)
                val intent = Intent("com.lockscreen.NOTIFICATION_LISTENER_SERVICE")
                intent.putExtra("command", "view_notification")
                intent.putExtra("id", notification.id)
                intent.putExtra("notification_id", notification.notificationId)
                val actionListener = groupView.notificationActionListener
                if (actionListener != null) {
                    (actionListener as MService).handleUnlockIntent(intent)
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Calls a() on every open layout, then forgets them all.
     */
    fun closeOpenLayouts() {
        for (layout in openLayouts) {
            layout.a()
        }
        openLayouts.clear()
    }

    /**
     * expanded is the group's current state. An expanded group is collapsed; otherwise open swipe
     * layouts are reset before the group expands.
     */
    fun updateExpanded(view: View, expanded: Boolean) {
        try {
            val holder = Prefs.getViewHolder(view)
            val position = holder?.i() ?: -1
            if (position == -1) {
                return
            }
            val flatPosition = itemManager.getExpandablePosition(position)
            val groupIndex = Prefs.getPackedPositionGroup(flatPosition)
            if (expanded) {
                itemManager.wrapperAdapter?.collapseGroup(groupIndex, false, null)
            } else {
                for (layout in openLayouts) {
                    layout.l = BGASwipeItemLayout.h.Moving
                    layout.e(0)
                }
                openLayouts.clear()
                itemManager.wrapperAdapter?.expandGroup(groupIndex, false, null)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Keeps openLayouts in step with swipes: opening one closes the rest first, so only one stays
     * open.
     */
    fun attachSwipeCallbacks(layout: BGASwipeItemLayout) {
        layout.setDelegate(object : BGASwipeItemLayout.f {
            override fun a(swipeItemLayout: BGASwipeItemLayout) {
                closeOpenLayouts()
                openLayouts.add(swipeItemLayout)
            }

            override fun b(swipeItemLayout: BGASwipeItemLayout) {
                closeOpenLayouts()
            }

            override fun c(swipeItemLayout: BGASwipeItemLayout) {
                // Drops the layout without calling a() on it.
                openLayouts.remove(swipeItemLayout)
            }
        })
    }

    override fun onClick(v: View) {
        val holder = Prefs.getViewHolder(v)
        val position = holder?.i() ?: -1
        if (position == -1) {
            return
        }
        val flatPosition = itemManager.getExpandablePosition(position)
        val groupIndex = Prefs.getPackedPositionGroup(flatPosition)
        val childIndex = Prefs.getPackedPositionChild(flatPosition)

        when (v.id) {
            // Clear all: broadcasts a remove-all command, then removes every group locally.
            R.id.g_btn_clear_all -> {
                try {
                    listener?.let {
                        val groupView = it as GroupTitleNotificationView
                        val intent = Intent("com.lockscreen.NOTIFICATION_LISTENER_SERVICE")
                        intent.putExtra("command", "remove_all_notifications")
                        groupView.mContext.sendBroadcast(intent)
                    }
                    // count always equals size, so startIndex is 0. With 5 groups, index 0 is
                    // removed five times.
                    var count = groups.size
                    val size = groups.size
                    if (count > size) {
                        count = size
                    }
                    val startIndex = size - count
                    repeat(count) {
                        groups.removeAt(startIndex)
                    }

                    // The flat position is read before removeGroupItems, while the translator
                    // still maps the removed groups.
                    val packed = Prefs.getPackedPositionForGroup(startIndex)
                    val changedPosition = itemManager.wrapperAdapter.positionTranslator.getFlatPosition(packed)
                    val changedCount = itemManager.wrapperAdapter.positionTranslator.removeGroupItems(startIndex, count)
                    // Rows are only announced as removed when the translator reports some were
                    // visible.
                    if (changedCount > 0) {
                        itemManager.wrapperAdapter.d.f(changedPosition, changedCount)
                    }
                    openLayouts.clear()
                } catch (ignored: Exception) {
                }
            }
            // Whole-group delete. The listener is told using groupIndex before the adapter's list
            // shifts.
            R.id.g_one_swipe_btn_delete, R.id.g_multi_swipe_btn_delete, R.id.g_multi_header_clear -> {
                listener?.let { (it as GroupTitleNotificationView).removeGroupNotifications(groupIndex) }
                closeOpenLayouts()
                groups.removeAt(groupIndex)
                itemManager.notifyGroupItemRemoved(groupIndex)
            }
            // Deleting one child: a group with more than one notification loses only that child. A
            // group with exactly one loses the whole group, so no empty group remains. An empty
            // group is left unchanged.
            R.id.swipe_btn_delete -> {
                closeOpenLayouts()
                val notifications = groups.get(groupIndex).notifications
                if (notifications.size > 1) {
                    listener?.let { notificationView ->
                        val groupView = notificationView as GroupTitleNotificationView
                        try {
                            val key = groupView.notificationGroups.get(groupIndex).notifications.get(childIndex).key
                            val id = groupView.notificationGroups.get(groupIndex).notifications.get(childIndex).id
                            val intent = Intent("com.lockscreen.NOTIFICATION_LISTENER_SERVICE")
                            intent.putExtra("command", "remove_notification")
                            intent.putExtra("key", key)
                            intent.putExtra("id", id)
                            groupView.mContext.sendBroadcast(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    // The data list changes first. The translator is queried for the old flat
                    // position before removeChildItem updates it.
                    notifications.removeAt(childIndex)
                    // Packed child position: child index in the high 32 bits, group index in the low 32 bits.
                    val packedChild = (childIndex.toLong() shl 32) or (groupIndex.toLong() and 0xffffffffL)
                    val changedPosition = itemManager.wrapperAdapter.positionTranslator.getFlatPosition(packedChild)
                    itemManager.wrapperAdapter.positionTranslator.removeChildItem(groupIndex, childIndex)
                    // -1 means the child has no flat row, so no removal is announced.
                    if (changedPosition != -1) {
                        itemManager.wrapperAdapter.d.f(changedPosition, 1)
                    }
                } else if (notifications.size == 1) {
                    listener?.let { (it as GroupTitleNotificationView).removeGroupNotifications(groupIndex) }
                    groups.removeAt(groupIndex)
                    itemManager.notifyGroupItemRemoved(groupIndex)
                }
            }
        }
    }
}
