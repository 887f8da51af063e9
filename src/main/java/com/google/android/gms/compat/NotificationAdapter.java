/*
 * RecyclerView adapter over the ListItem rows from FetchNotifications, with two view types chosen
 * by getViewType. Click handlers are set once when a holder is created and find their row through
 * getBindingAdapterPosition at tap time. A bind only fills the row's content and resets its swipe
 * state. items is the caller's own list, so the caller changes it and must notify the adapter
 * itself.
 */
package com.google.android.gms.compat;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.lockscreen.notification.os15.R;
import com.selsalor.notification.lockscreen.view.GroupTimeNotificationView;
import com.selsalor.notification.lockscreen.widget.BGASwipeItemLayout;

import java.util.List;

/**
 * Adapter of the time-grouped list: time headers with a clear button, and notification rows that
 * open on a tap or on "View" and are deleted with the swipe button. Every action goes back to the
 * list view in {@link #listener}.
 */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until set; every click checks it, so taps before then do nothing.
     */
    public GroupTimeNotificationView listener;

    /**
     * The list passed to the constructor is kept as is, not copied, so the caller's changes show
     * once it notifies the adapter.
     */
    private final List<ListItem> items;
    private final Context context;
    /**
     * One options object with a 150ms cross-fade is reused for every icon load.
     */
    private final DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions().crossFade(150);

    public NotificationAdapter(List<ListItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row must report a type; any value other than TimeHeaderItem.VIEW_TYPE gets the
        // notification layout.
        return items.get(position).getViewType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only the header's own type gets the header layout; every other type falls through to a
        // row.
        if (viewType == TimeHeaderItem.VIEW_TYPE) {
            return new HeaderViewHolder(inflater.inflate(R.layout.item_notification_time_header, parent, false));
        }
        return new RowViewHolder(inflater.inflate(R.layout.item_notification_content_view, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        // The holder type decides the casts, so an item's class must match its view type or a
        // ClassCastException follows.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).title.setText(((TimeHeaderItem) item).title);
            return;
        }
        RowViewHolder row = (RowViewHolder) holder;
        NotificationData data = ((NotificationItem) item).data;
        row.appName.setText(data.appName);
        // The shared static binder fills the icon, post time, title and text of the row.
        bindNotification(context, transitionOptions, data, row.appIcon, row.postTime, row.titleText, row.contentText);
        // Sets the swipe layout to position 0 on each bind, so a recycled row does not keep the
        // swipe state of the notification it showed before.
        row.swipeLayout.jumpTo(0);
    }

    /**
     * Fills a notification's icon (through Glide, from the app's "BMPACKAGENAME$" model), post time
     * (relative to now, "5 minutes ago"), title and text; the app-grouped list's rows use it too.
     */
    public static void bindNotification(Context context, DrawableTransitionOptions options, NotificationData data,
                                        ImageView icon, TextView postTime, TextView title, TextView content) {
        // Loading into the ImageView replaces any earlier load into that recycled view, so a late
        // result cannot show another app's icon.
        Glide.with(context).load("BMPACKAGENAME$" + data.packageName).transition(options).into(icon);
        // The time is relative to the current time, in whole minutes at the finest, and is fixed
        // at bind time until the row is rebound.
        postTime.setText(DateUtils.getRelativeTimeSpanString(data.postTime, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS));
        title.setText(data.title);
        content.setText(data.content);
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        final TextView title;

        HeaderViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.time_header_title);
            // The clear button passes the header's own adapter position. Reading it at tap time
            // keeps it current after inserts or removals, and NO_POSITION, meaning a row being
            // removed or not yet laid out, is ignored.
            itemView.findViewById(R.id.time_header_clear).setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    listener.removeNotificationsAfter(position);
                }
            });
        }
    }

    public class RowViewHolder extends RecyclerView.ViewHolder {
        final ImageView appIcon;
        final TextView appName;
        final TextView postTime;
        final TextView titleText;
        final TextView contentText;
        final BGASwipeItemLayout swipeLayout;

        RowViewHolder(View itemView) {
            super(itemView);
            appIcon = itemView.findViewById(R.id.swipe_app_icon);
            appName = itemView.findViewById(R.id.swipe_app_name);
            postTime = itemView.findViewById(R.id.swipe_post_time);
            titleText = itemView.findViewById(R.id.swipe_notification_title);
            contentText = itemView.findViewById(R.id.swipe_notification_content);
            swipeLayout = itemView.findViewById(R.id.swipe_notification_ios11);
            // One listener serves both the row body and the View button, so the two open a
            // notification in the same way.
            View.OnClickListener view = v -> {
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    listener.viewNotification(position);
                }
            };
            itemView.findViewById(R.id.single_notification_container).setOnClickListener(view);
            itemView.findViewById(R.id.swipe_btn_view).setOnClickListener(view);
            // Delete uses the same position check as the other buttons, so a tap on a row being
            // removed does nothing.
            itemView.findViewById(R.id.swipe_btn_delete).setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION && listener != null) {
                    // The swipe is closed before the removal is reported, so this holder is not
                    // left swiped open when it is reused.
                    swipeLayout.closeWithAnimation();
                    listener.removeNotification(position);
                }
            });
        }
    }
}
