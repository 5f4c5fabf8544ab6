/*
 * Shows Notification rows in a RecyclerView without selection support. Each row is inflated from
 * the same layout as the history list, bound from its list position and tagged with its
 * Notification. The single click listener reads that tag to open DetailActivity. Entries flagged
 * deleted are drawn as an adView block with no tag, so clicks on them do nothing.
 */
package app.notify.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.garvovio.notification.core.bean.Notification;
import net.garvovio.notification.core.ui.detail.DetailActivity;

import app.icon.PackageModel;
import app.icon.TimeFormatter;
import app.notification2.LayoutResources;
import app.notification2.NotificationRepository.InstanceHolder;
import app.notification2.ViewIds;
import app.ad.AdHelper;
import app.notify.ui.ColorPalette;

public class NotificationAdapter extends RecyclerView.Adapter {

    public Context context;
    public List<Notification> notifications;

    /**
     * Incremented before the test, so the first click gives 3 and passes true to
     * DetailActivity.launch; after that every third click does (6, 9, ...).
     */
    public int clickCount = 2;
    public NotificationAdapter(Context context, List<Notification> notifications) {
        this.context = context;
        this.notifications = notifications;
        this.helper = new AdHelper(this, InstanceHolder.instance.extraPlacementId, InstanceHolder.instance.extraPlacementId, InstanceHolder.instance.extraPlacementId);
        Activity activity = (Activity) this.context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutResources._history_item_message_info, parent, false);
        NotificationViewHolder holder = new NotificationViewHolder(itemView);
        // Set once per inflated view; the listener reads the current tag, so a recycled view opens
        // whichever Notification it was last bound to.
        itemView.setOnClickListener(clickListener);
        return holder;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Notification notification = (Notification) v.getTag();
            if(notification == null) {
                return;
            }
            ++clickCount;
            DetailActivity.launch(context, notification, clickCount % 3 == 0);
        }
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NotificationViewHolder h = (NotificationViewHolder) holder;
        Notification notification = notifications.get(position);
        if(notification.deleted) {
            // The content is hidden and the card reset to white, because the holder may last have
            // been bound to a normal row.
            h.adView.setVisibility(View.VISIBLE);
            h.container.setVisibility(View.GONE);
            h.itemView.setTag(null);
            CardView root = (CardView) h.itemView;
            root.setCardBackgroundColor(ColorPalette.white);
            return;
        }

        // Both adView blocks are hidden here because a recycled holder may have shown them for a
        // deleted entry.
        h.adView.setVisibility(View.GONE);
        h.adLoadingView.setVisibility(View.GONE);

        h.container.setVisibility(View.VISIBLE);
        h.itemView.setTag(notification);
        // Without a largeIcon, the icon is loaded through Glide from a PackageModel built from
        // packageName. Unlike AppsAdapter, iconView's visibility is never changed here, so it
        // stays as inflated.
        if(notification.largeIcon != null) {
            Glide.with(context).load(notification.largeIcon).into(h.iconView);
        }else {
            Glide.with(context).load(new PackageModel(notification.packageName)).into(h.iconView);
        }
        // infoView is shown only when a big image exists and hidden otherwise, so a recycled row
        // never keeps an earlier image slot.
        if(notification.bigImg != null) {
            h.infoView.setVisibility(View.VISIBLE);
            Glide.with(context).load(notification.bigImg).into(h.infoView);
        }else {
            h.infoView.setVisibility(View.GONE);
        }

        h.titleView.setText(notification.title);
        h.descView.setText(notification.text);
        h.timeView.setText(TimeFormatter.format(notification.date));

        TextPaint paint = h.titleView.getPaint();
    }

    /**
     * Finds each child view once per inflated row; the ids match those AppsAdapter uses on the
     * same layout, minus the checkbox ones.
     */
    public static class NotificationViewHolder extends RecyclerView.ViewHolder
    {
        public ConstraintLayout container;
        public ImageView iconView, infoView;
        public TextView titleView, descView, timeView;
        public LinearLayout adView, adLoadingView;
        public NotificationViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(ViewIds.cl_item);
            iconView = itemView.findViewById(ViewIds.iv_title);
            titleView = itemView.findViewById(ViewIds.tv_title);
            timeView = itemView.findViewById(ViewIds.tv_time);
            descView = itemView.findViewById(ViewIds.tv_desc);
            infoView = itemView.findViewById(ViewIds.iv_info);
            adView = itemView.findViewById(ViewIds.ll_ad);
            adLoadingView = itemView.findViewById(ViewIds.ll_ad_loading);
        }
    }

    public AdHelper helper;

}
