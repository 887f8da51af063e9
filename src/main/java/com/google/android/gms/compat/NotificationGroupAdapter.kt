/*
 * Feeds an expandable RecyclerView with notification groups. Each entry in groups becomes a group
 * row whose layout depends on its type, and each notification of an expanded group becomes a child
 * row. Row positions are turned into group and child indexes through the
 * RecyclerViewExpandableItemManager, which also carries out expand, collapse and removal notices.
 * Taps open a notification by handing an intent to the listener view's action listener. Delete
 * buttons send broadcasts to the app's own package and then remove entries from groups. Swipe
 * layouts report to delegate callbacks that close every other recorded layout when one opens.
 */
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

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder
import com.h6ah4i.android.widget.advrecyclerview.utils.RecyclerViewAdapterUtils

import com.lockscreen.notification.os15.R
import com.selsalor.notification.lockscreen.service.MService
import com.selsalor.notification.lockscreen.view.GroupTitleNotificationView
import com.selsalor.notification.lockscreen.widget.BGASwipeItemLayout

/**
 * itemManager must be the manager that wraps this adapter, because every position lookup and every
 * notify call goes through it.
 */
class NotificationGroupAdapter(groupList: MutableList<NotificationGroup>, mContext: Context, val itemManager: RecyclerViewExpandableItemManager) :
    AbstractExpandableItemAdapter<NotificationGroupAdapter.BaseViewHolder, NotificationGroupAdapter.ContentViewHolder>(), View.OnClickListener {
    /**
     * When this is null, opening a notification does nothing and no delete broadcast is sent, but
     * the local removals from groups still happen.
     */
    var listener: GroupTitleNotificationView? = null

    /**
     * This is the same list object the constructor received, so removals made here also change the
     * caller's list. Its indexes must match listener.notificationGroups, which the handlers read
     * by the same group and child indexes.
     */
    var groups: MutableList<NotificationGroup> = groupList

    /**
     * Open so that every group holder shares one type, the adapter's group holder parameter.
     */
    open class BaseViewHolder(itemView: View) : AbstractExpandableItemViewHolder(itemView)

    /**
     * Row for a group with one notification. Only its delete button goes to onClick; the row and
     * its View button get lambdas on each bind.
     */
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

    /**
     * Row for a group with several notifications. When collapsed it shows a swipe card with the
     * first notification; when expanded it shows a header with the app name, the collapse text and
     * the clear button.
     */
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

    /**
     * Used for any group type other than the three constants, and nothing is bound into it.
     */
    class BlankViewHolder(itemView: View) : BaseViewHolder(itemView)

    /**
     * Top row that carries the clear-all button, which is routed to onClick.
     */
    class HeaderViewHolder(itemView: View, clickListener: View.OnClickListener) : BaseViewHolder(itemView) {
        val clearAllButton: ImageView = itemView.findViewById(R.id.g_btn_clear_all)
        val notificationCenterText: TextView = itemView.findViewById(R.id.tvNotificationCenter)

        init {
            notificationCenterText.setText(R.string.notification_item_all_center)
            clearAllButton.setOnClickListener(clickListener)
        }
    }

    /**
     * Child row of an expanded group. It extends AbstractExpandableItemViewHolder directly because
     * it is the adapter's child holder type, not a group holder.
     */
    class ContentViewHolder(itemView: View, clickListener: View.OnClickListener) : AbstractExpandableItemViewHolder(itemView) {
        val appIcon: ImageView = itemView.findViewById(R.id.swipe_app_icon)
        val appName: TextView = itemView.findViewById(R.id.swipe_app_name)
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
     * Values of NotificationGroup.type. onCreateGroupViewHolder maps each value to a layout and
     * maps any other value to the blank row.
     */
    companion object {
        const val TYPE_N = 1
        const val TYPE_H_S = 2
        const val TYPE_C = 3
    }

    /**
     * Read once at construction, so later bindings keep this string.
     */
    val moreNotificationText = mContext.getString(R.string.notification_item_more_notification)
    /**
     * Swipe layouts recorded as open. After onOpened this list holds just the layout that opened,
     * and closeOpenLayouts, updateExpanded and clear-all empty it.
     */
    val openLayouts = mutableListOf<BGASwipeItemLayout>()
    val context: Context = mContext
    /**
     * A 150 ms cross-fade built once and passed to every bindNotification call.
     */
    val transitionOptions: DrawableTransitionOptions = DrawableTransitionOptions().crossFade(150)

    init {
        // Stable ids come from getGroupId and getChildId, so group ids and notification ids have
        // to stay unique and unchanged while rows exist.
        setHasStableIds(true)
    }

    override fun getGroupCount(): Int = groups.size

    override fun getChildCount(groupPosition: Int): Int = groups.get(groupPosition).notifications.size

    override fun getGroupItemViewType(groupPosition: Int): Int = groups.get(groupPosition).type

    /**
     * Every child row uses the same layout, so there is only one child view type.
     */
    override fun getChildItemViewType(groupPosition: Int, childPosition: Int): Int = 0

    override fun getGroupId(groupPosition: Int): Long = groups.get(groupPosition).id

    /**
     * The notification's Int id is widened to Long for the stable id.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long = groups.get(groupPosition).notifications.get(childPosition).id.toLong()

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

    /**
     * Fills a group row. A one-notification row and the collapsed card of a several-notification
     * row show the group's first (newest) notification; an expanded group shows only its header
     * (app name, collapse, clear) above its child rows. Tapping a row or its "View" button opens the
     * first notification, the collapsed card expands the group and "Show less" collapses it.
     */
    override fun onBindGroupViewHolder(holder: BaseViewHolder, groupPosition: Int, viewType: Int) {
        val notifications = groups.get(groupPosition).notifications
        when (holder) {
            is OneViewHolder -> {
                // Index 0 requires a non-empty group; an empty notifications list throws here.
                val notification = notifications.get(0)
                NotificationAdapter.bindNotification(context, transitionOptions, notification, holder.icon, holder.postTime, holder.titleText, holder.contentText)
                // A recycled holder can carry another row's swipe position, so each bind calls
                // jumpTo(0) and installs new swipe callbacks.
                holder.swipeLayout.jumpTo(0)
                attachSwipeCallbacks(holder.swipeLayout)
                holder.container.setOnClickListener { onViewFirstNotification(it) }
                holder.viewButton.setOnClickListener { onViewFirstNotification(it) }
            }
            is MultiViewHolder -> {
                val notification = notifications.get(0)
                // When expanded, the header is shown, the card is hidden and the notifications
                // appear as child rows below.
                val expanded = holder.expandState.isExpanded
                holder.headerContainer.visibility = if (expanded) View.VISIBLE else View.GONE
                holder.swipeLayout.visibility = if (expanded) View.GONE else View.VISIBLE
                holder.headerName.text = notification.appName
                NotificationAdapter.bindNotification(context, transitionOptions, notification, holder.icon, holder.postTime, holder.titleText, holder.contentText)
                // Counts the notifications not shown on the card: 4 notifications give "3 "
                // followed by moreNotificationText.
                holder.countText.text = "${notifications.size - 1} $moreNotificationText"
                holder.swipeLayout.jumpTo(0)
                attachSwipeCallbacks(holder.swipeLayout)
                // The lambdas read expandState at tap time instead of using the value from bind
                // time, so the toggle follows the current state.
                holder.expandLayout.setOnClickListener { updateExpanded(it, holder.expandState.isExpanded) }
                holder.collapseText.setOnClickListener { updateExpanded(it, holder.expandState.isExpanded) }
                holder.swipeViewButton.setOnClickListener { onViewFirstNotification(it) }
            }
        }
    }

    /**
     * Fills a child row of an expanded group; a tap or its "View" button opens that notification.
     */
    override fun onBindChildViewHolder(holder: ContentViewHolder, groupPosition: Int, childPosition: Int, viewType: Int) {
        val notification = groups.get(groupPosition).notifications.get(childPosition)
        holder.appName.text = notification.appName
        NotificationAdapter.bindNotification(context, transitionOptions, notification, holder.appIcon, holder.postTime, holder.titleText, holder.contentText)
        holder.swipeLayout.jumpTo(0)
        attachSwipeCallbacks(holder.swipeLayout)
        holder.container.setOnClickListener { onViewNotification(it) }
        holder.viewButton.setOnClickListener { onViewNotification(it) }
    }

    /**
     * Returning false keeps the manager from toggling a group when its row is tapped. Groups
     * expand or collapse only through updateExpanded.
     */
    override fun onCheckCanExpandOrCollapseGroup(holder: BaseViewHolder, groupPosition: Int, x: Int, y: Int, expand: Boolean): Boolean = false

    fun onViewNotification(view: View) {
        // RecyclerView.NO_POSITION is -1, so a tap on a holder that is missing or unbound ends
        // here.
        val holder = RecyclerViewAdapterUtils.getViewHolder(view)
        val position = holder?.bindingAdapterPosition ?: -1
        if (position == -1) {
            return
        }
        // The adapter position counts groups and visible children together. For example, with
        // group 0 expanded, flat position 2 is its second child and unpacks to group 0, child 1.
        val flatPosition = itemManager.getExpandablePosition(position)
        val groupIndex = RecyclerViewExpandableItemManager.getPackedPositionGroup(flatPosition)
        val childIndex = RecyclerViewExpandableItemManager.getPackedPositionChild(flatPosition)

        listener?.let {
            val groupView = it as GroupTitleNotificationView
            try {
                // The notification is read from the listener's notificationGroups, not from
                // groups, using the same indexes. An index out of range lands in the catch and
                // shows a toast.
                val notification = groupView.notificationGroups.get(groupIndex).notifications.get(childIndex)
                val intent = Intent("com.lockscreen.NOTIFICATION_LISTENER_SERVICE")
                intent.setPackage(groupView.context.packageName)
                intent.putExtra("command", "view_notification")
                intent.putExtra("id", notification.id)
                intent.putExtra("notification_id", notification.notificationId)
                val actionListener = groupView.notificationActionListener
                // The intent goes to the action listener instead of being broadcast, and nothing
                // is sent when there is no action listener.
                if (actionListener != null) {
                    actionListener.onLaunchPendingIntent(intent)
                }
            } catch (e: Exception) {
                Toast.makeText(groupView.context, "Empty Data", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Opens a group's first notification, for group rows, which have no child index of their own.
     */
    fun onViewFirstNotification(view: View) {
        val holder = RecyclerViewAdapterUtils.getViewHolder(view)
        val position = holder?.bindingAdapterPosition ?: -1
        if (position == -1) {
            return
        }
        val flatPosition = itemManager.getExpandablePosition(position)
        val groupIndex = RecyclerViewExpandableItemManager.getPackedPositionGroup(flatPosition)

        listener?.let {
            val groupView = it as GroupTitleNotificationView
            try {
                // Child 0 is the notification shown on the card. Any failure here is dropped
                // without a message.
                val notification = groupView.notificationGroups.get(groupIndex).notifications.get(0)
                val intent = Intent("com.lockscreen.NOTIFICATION_LISTENER_SERVICE")
                intent.setPackage(groupView.context.packageName)
                intent.putExtra("command", "view_notification")
                intent.putExtra("id", notification.id)
                intent.putExtra("notification_id", notification.notificationId)
                val actionListener = groupView.notificationActionListener
                if (actionListener != null) {
                    actionListener.onLaunchPendingIntent(intent)
                }
            } catch (ignored: Exception) {
            }
        }
    }

    /**
     * Calls closeWithAnimation() on every open layout, then forgets them all.
     */
    fun closeOpenLayouts() {
        for (layout in openLayouts) {
            layout.closeWithAnimation()
        }
        openLayouts.clear()
    }

    /**
     * expanded is the state read when the row was tapped. true collapses the group; false first
     * snaps every recorded open layout back and empties the list, then expands. Any exception is
     * ignored.
     */
    fun updateExpanded(view: View, expanded: Boolean) {
        try {
            val holder = RecyclerViewAdapterUtils.getViewHolder(view)
            val position = holder?.bindingAdapterPosition ?: -1
            if (position == -1) {
                return
            }
            val flatPosition = itemManager.getExpandablePosition(position)
            val groupIndex = RecyclerViewExpandableItemManager.getPackedPositionGroup(flatPosition)
            if (expanded) {
                itemManager.collapseGroup(groupIndex)
            } else {
                for (layout in openLayouts) {
                    layout.status = BGASwipeItemLayout.Status.Moving
                    layout.jumpTo(0)
                }
                openLayouts.clear()
                itemManager.expandGroup(groupIndex)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Called on every bind, so each layout gets a new delegate that works on this adapter's
     * openLayouts.
     */
    fun attachSwipeCallbacks(layout: BGASwipeItemLayout) {
        layout.setDelegate(object : BGASwipeItemLayout.Delegate {
            override fun onOpened(swipeItemLayout: BGASwipeItemLayout) {
                // Closes whatever was open before recording this layout, so after this call
                // openLayouts holds only this one.
                closeOpenLayouts()
                openLayouts.add(swipeItemLayout)
            }

            override fun onStartOpen(swipeItemLayout: BGASwipeItemLayout) {
                // Others are closed as soon as a drag starts, before this layout has finished
                // opening.
                closeOpenLayouts()
            }

            override fun onClosed(swipeItemLayout: BGASwipeItemLayout) {
                // Drops the layout without calling closeWithAnimation() on it.
                openLayouts.remove(swipeItemLayout)
            }
        })
    }

    /**
     * Shared handler for clear-all and for the delete buttons wired in the holders' init blocks.
     * It first resolves the tapped row to its group and child indexes.
     */
    override fun onClick(v: View) {
        val holder = RecyclerViewAdapterUtils.getViewHolder(v)
        val position = holder?.bindingAdapterPosition ?: -1
        if (position == -1) {
            return
        }
        val flatPosition = itemManager.getExpandablePosition(position)
        val groupIndex = RecyclerViewExpandableItemManager.getPackedPositionGroup(flatPosition)
        // Only the child delete branch, which is reached from child rows, uses childIndex.
        val childIndex = RecyclerViewExpandableItemManager.getPackedPositionChild(flatPosition)

        when (v.id) {
            R.id.g_btn_clear_all -> {
                try {
                    listener?.let {
                        val groupView = it as GroupTitleNotificationView
                        val intent = Intent("com.lockscreen.NOTIFICATION_LISTENER_SERVICE")
                        intent.setPackage(groupView.context.packageName)
                        intent.putExtra("command", "remove_all_notifications")
                        // Asks the app's own listener service, through a package-bound broadcast,
                        // to remove every notification.
                        groupView.context.sendBroadcast(intent)
                    }
                    // count equals size here, so startIndex is 0 and the loop empties groups. With
                    // 5 entries it calls removeAt(0) five times and notifies the range (0, 5). The
                    // header row's own entry is removed too, since its type also comes from
                    // groups.
                    var count = groups.size
                    val size = groups.size
                    if (count > size) {
                        count = size
                    }
                    val startIndex = size - count
                    repeat(count) {
                        groups.removeAt(startIndex)
                    }

                    itemManager.notifyGroupItemRangeRemoved(startIndex, count)
                    // The rows are gone, so their layouts are forgotten without being closed.
                    openLayouts.clear()
                } catch (ignored: Exception) {
                }
            }
            R.id.g_one_swipe_btn_delete, R.id.g_multi_swipe_btn_delete, R.id.g_multi_header_clear -> {
                // The listener is told to remove the group at this index before groups drops it,
                // so both lists are changed at the same index.
                listener?.let { (it as GroupTitleNotificationView).removeGroupNotifications(groupIndex) }
                // Open layouts are closed before the row disappears, so none stays recorded after
                // removal.
                closeOpenLayouts()
                groups.removeAt(groupIndex)
                itemManager.notifyGroupItemRemoved(groupIndex)
            }
            R.id.swipe_btn_delete -> {
                closeOpenLayouts()
                val notifications = groups.get(groupIndex).notifications
                // A child is removed on its own only if the group keeps at least one notification.
                // Deleting the last one removes the whole group, as the group delete buttons do,
                // and an empty group does nothing.
                if (notifications.size > 1) {
                    listener?.let { notificationView ->
                        val groupView = notificationView as GroupTitleNotificationView
                        try {
                            // The key and id are read from the listener's list at the same indexes
                            // as the row.
                            val key = groupView.notificationGroups.get(groupIndex).notifications.get(childIndex).key
                            val id = groupView.notificationGroups.get(groupIndex).notifications.get(childIndex).id
                            val intent = Intent("com.lockscreen.NOTIFICATION_LISTENER_SERVICE")
                            intent.setPackage(groupView.context.packageName)
                            intent.putExtra("command", "remove_notification")
                            intent.putExtra("key", key)
                            intent.putExtra("id", id)
                            groupView.context.sendBroadcast(intent)
                        } catch (e: Exception) {
                            // A failed broadcast is only logged, and the local removal below still
                            // happens.
                            e.printStackTrace()
                        }
                    }
                    // The data list changes first, then the manager drops the child's row.
                    notifications.removeAt(childIndex)
                    itemManager.notifyChildItemRemoved(groupIndex, childIndex)
                } else if (notifications.size == 1) {
                    listener?.let { (it as GroupTitleNotificationView).removeGroupNotifications(groupIndex) }
                    groups.removeAt(groupIndex)
                    itemManager.notifyGroupItemRemoved(groupIndex)
                }
            }
        }
    }
}
