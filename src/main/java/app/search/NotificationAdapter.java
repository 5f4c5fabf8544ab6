/*
 * Lists notifications on the search screen and opens a detail screen when a row is clicked. Rows
 * whose notification has the deleted flag are drawn as an ad slot filled by AdHelper; all other
 * rows show the notification's icon, title, text, time and optional picture. One shared click
 * listener serves every row and finds the clicked notification through the row's view tag, which
 * binding sets for content rows and clears for ad rows. The context must be an Activity, because
 * both the constructor and the ad binding cast it.
 */
package app.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.ad.AdHelper;
import app.icon.PackageModel;
import app.icon.TimeFormatter;
import app.notification2.LayoutResources;
import app.notification2.NotificationRepository;
import app.notification2.ViewIds;
import app.notify.ui.ColorPalette;
import net.garvovio.notification.core.bean.Notification;
import net.garvovio.notification.core.ui.detail.DetailActivity;

public class NotificationAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<Notification> notifications;
    public AdHelper helper;
    /**
     * Starts at 2 so the first click raises it to 3 and passes true to DetailActivity.launch;
     * clicks four and five pass false, and click six passes true again.
     */
    public int clickCount = 2;

    public NotificationAdapter(Context context, List<Notification> notifications) {
        this.context = context;
        this.notifications = notifications;
        // The helper receives this adapter and the same extraPlacementId in all three positions.
        this.helper = new AdHelper(this,
                NotificationRepository.InstanceHolder.instance.extraPlacementId,
                NotificationRepository.InstanceHolder.instance.extraPlacementId,
                NotificationRepository.InstanceHolder.instance.extraPlacementId);
        // Casting to Activity means the adapter requires an Activity context; any other Context
        // throws a ClassCastException here.
        this.helper.updateOtherPlatformAdId((Activity) this.context);
    }

    /**
     * A single listener is shared by all rows; the clicked notification comes from the row's tag
     * and not from the adapter position.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Notification notification = (Notification) v.getTag();
            // Ad rows have a null tag, so clicks on them return here without counting or launching
            // anything.
            if(notification == null) {
                return;
            }
            NotificationAdapter.this.clickCount++;
            DetailActivity.launch(context, notification, clickCount % 3 == 0);
        }
    };

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutResources._history_item_message_info, parent, false);
        NotificationViewHolder viewHolder = new NotificationViewHolder(itemView);
        // The listener is attached once per created holder, while the tag it reads is reset on
        // every bind.
        itemView.setOnClickListener(this.clickListener);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        Notification notification = this.notifications.get(position);

        // The deleted flag selects the ad-slot layout instead of the notification content.
        if(notification.deleted) {
            viewHolder.adLayout.setVisibility(View.VISIBLE);
            viewHolder.contentLayout.setVisibility(View.GONE);

            // Clearing the tag makes the shared click listener ignore this row.
            viewHolder.itemView.setTag(null);

            // 广告项使用单独的背景色
            ((CardView)viewHolder.itemView).setCardBackgroundColor(ColorPalette.white);

            // The helper receives both the ad layout and its loading layout; this branch leaves
            // the loading layout's visibility to the helper.
            this.helper.updateOtherPlatformAd(viewHolder.adLayout, viewHolder.adLoadingLayout, (Activity) this.context);
        } else {
            viewHolder.adLayout.setVisibility(View.GONE);
            // Both ad layouts are hidden here because a recycled holder may have been bound as an
            // ad row before.
            viewHolder.adLoadingLayout.setVisibility(View.GONE);
            viewHolder.contentLayout.setVisibility(View.VISIBLE);

            // The tag lets the shared click listener find this notification when the row is
            // clicked.
            viewHolder.itemView.setTag(notification);

            // 设置图标
            if (notification.largeIcon != null) {
                viewHolder.iconView.setVisibility(View.VISIBLE);
                Glide.with(context).load(notification.largeIcon).into(viewHolder.iconView);
            } else {
                // 使用PackageModel获取应用图标
                Glide.with(context).load(new PackageModel(notification.packageName)).into(viewHolder.iconView);
            }

            // 设置内容信息的图标
            if (notification.bigImg != null) {
                viewHolder.infoIconView.setVisibility(View.VISIBLE);
                Glide.with(context).load(notification.bigImg).into(viewHolder.infoIconView);
            } else {
                // GONE removes the picture's space entirely when the notification carries no big
                // image.
                viewHolder.infoIconView.setVisibility(View.GONE);
            }

            viewHolder.titleView.setText(notification.title);
            viewHolder.descView.setText(notification.text);
            // The notification's date is turned into display text by TimeFormatter.
            viewHolder.timeView.setText(TimeFormatter.format(notification.date));

            // 根据已读状态设置文字颜色
            // Read items use #999999 for title and time, unread ones #333333. Both branches set
            // colors because views are recycled.
            if (notification.readStatus) {
                // 已读样式
                viewHolder.titleView.setTextColor(Color.parseColor("#999999"));
                viewHolder.timeView.setTextColor(Color.parseColor("#999999"));
            } else {
                // 未读样式
                viewHolder.titleView.setTextColor(Color.parseColor("#333333"));
                viewHolder.timeView.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.notifications.size();
    }

    /**
     * Holds the views of both row variants, the ad slot and the notification content, because one
     * layout serves both.
     */
    public static class NotificationViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout adLayout;
        public LinearLayout adLoadingLayout;
        public ConstraintLayout contentLayout;
        public ImageView iconView;
        public TextView titleView;
        public TextView descView;
        public TextView timeView;
        public ImageView infoIconView;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            this.contentLayout = itemView.findViewById(ViewIds.cl_item);
            this.iconView = itemView.findViewById(ViewIds.iv_title);
            this.titleView = itemView.findViewById(ViewIds.tv_title);
            this.timeView = itemView.findViewById(ViewIds.tv_time);
            this.descView = itemView.findViewById(ViewIds.tv_desc);
            this.infoIconView = itemView.findViewById(ViewIds.iv_info);
            this.adLayout = itemView.findViewById(ViewIds.ll_ad);
            this.adLoadingLayout = itemView.findViewById(ViewIds.ll_ad_loading);
        }
    }
}
