/*
 * Lists individual Notification records as cards in a RecyclerView, opening a detail screen on tap
 * and allowing multi-select for deletion after a long press. Rows flagged deleted are bound as ad
 * slots through an AdHelper. The shared click, long-click and checkbox listeners reach each row's
 * Notification through view tags set during bind. It prefers the notification's own large icon,
 * colors each card by read status and shows no unread badge.
 */
package app.history.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.garvovio.notification.core.bean.Notification;
import net.garvovio.notification.core.ui.detail.DetailActivity;
import net.garvovio.notification.core.ui.main.HistoryActivity;

import app.icon.PackageModel;
import app.icon.TimeFormatter;
import app.notification2.LayoutResources;
import app.notification2.ViewIds;
import app.notify.ui.ColorPalette;
import app.ad.AdHelper;
import app.notification2.NotificationRepository;
import com.bumptech.glide.Glide;

/**
 * 消息对应的管理类
 */
public class MessageInfoAdapter extends RecyclerView.Adapter {

    /**
     * Backing list, held by reference; positions and indexOf results refer to it, so changes to it
     * need a matching notify call.
     */
    public List<Notification> notifications;

    public Context context;

    /**
     * Counts taps that opened the detail screen and is never reset here.
     */
    public int clickCount=0;

    /**
     * Turned on by the first long press on a normal row; nothing in this adapter turns it off.
     */
    public boolean selectionMode = false;

    public AdHelper adHelper;


    /**
     * The context must be an Activity for the constructor and a HistoryActivity for long press, or
     * the casts throw ClassCastException.
     */
    public MessageInfoAdapter(Context context, List<Notification> notifications,LinearLayoutManager layoutManager){
        this.context = context;
        this.notifications = notifications;
        adHelper = new AdHelper(this, NotificationRepository.InstanceHolder.instance.extraPlacementId,NotificationRepository.InstanceHolder.instance.extraPlacementId,NotificationRepository.InstanceHolder.instance.extraPlacementId);
        // Hooked up before any bind, because deleted rows call the helper from onBindViewHolder.
        adHelper.addAdToAdapter((Activity)context);
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ad rows carry a null tag, so taps on them are ignored.
            Notification notification = (Notification)v.getTag();
            if(notification != null) {
                if(!selectionMode){
                    clickCount++;
                    // The whole Notification is passed on, and the flag is true when the tap count
                    // is a multiple of 5: false for taps 1 to 4, true for taps 5 and 10.
                    DetailActivity.launch(context, notification, clickCount%5==0);
                }
            }
        }
    };

    public View.OnLongClickListener itemLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            Notification notification = (Notification)v.getTag();
            if(notification != null) {
                if(!selectionMode){
                    // Only the first long press on a normal row is consumed; any other long press
                    // returns false.
                    selectionMode = true;
                    ((HistoryActivity)context).setBottomBarVisible(true);
                    // Every visible row must rebind to show its checkbox, hence the full refresh.
                    notifyDataSetChanged();
                    return true;
                }
            }
            return false;
        }
    };

    public CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener(){

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // A null tag marks a change made during bind or on an ad row, which is ignored.
            Notification notification = (Notification) buttonView.getTag();
            if(notification != null) {
                if(selectionMode){
                    notification.selected = isChecked;
                    // Selection lives on the Notification, so rebinding this row reads it back
                    // correctly after recycling.
                    notifyItemChanged(notifications.indexOf(notification));
                }
            }
        }
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MessageViewHolder holder = (MessageViewHolder)viewHolder;
        Notification notification = notifications.get(position);
        // Items flagged as deleted are rendered as ad slots
        if (notification.deleted){
            holder.adLayout.setVisibility(View.VISIBLE);
            holder.itemLayout.setVisibility(View.GONE);
            // A null tag keeps click handling off ad slots.
            holder.itemView.setTag(null);
            ((CardView) holder.itemView).setCardBackgroundColor(ColorPalette.white);
            adHelper.onDeletedAdvertisingViewBinded(viewHolder);
        }else {
            holder.adLayout.setVisibility(View.GONE);
            holder.adLoadingLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.itemView.setTag(notification);
            // The notification's own large icon is used when present; otherwise the app icon is
            // loaded by package name.
            if(notification.largeIcon != null) {
                holder.titleIcon.setVisibility(View.VISIBLE);
                Glide.with(context).load(notification.largeIcon).into(holder.titleIcon);
            }else {
                Glide.with(context).load(new PackageModel(notification.packageName)).into(holder.titleIcon);
            }
            // Visibility is set in both branches because a recycled holder may still show an
            // earlier row's image.
            if(notification.bigImg != null) {
                holder.infoIcon.setVisibility(View.VISIBLE);
                Glide.with(context).load(notification.bigImg).into(holder.infoIcon);
            }else {
                holder.infoIcon.setVisibility(View.GONE);
            }
            holder.titleView.setText(notification.title);
            holder.descView.setText(notification.text);
            holder.timeView.setText(TimeFormatter.format(notification.date));
            // Read status sets both the text colors and the card background: the divider color for
            // read rows, white for unread ones.
            if(notification.readStatus){
                holder.titleView.setTextColor(ColorPalette.textMuted);
                holder.descView.setTextColor(ColorPalette.textHint);
                holder.timeView.setTextColor(ColorPalette.textMuted);
                ((CardView)holder.itemView).setCardBackgroundColor(ColorPalette.divider);
            }else{
                holder.titleView.setTextColor(ColorPalette.textPrimary);
                holder.descView.setTextColor(ColorPalette.textSecondary);
                holder.timeView.setTextColor(ColorPalette.textPrimary);
                ((CardView)holder.itemView).setCardBackgroundColor(ColorPalette.white);
            }

            if(selectionMode) {
                holder.deleteCheckBox.setVisibility(View.VISIBLE);
                // Clearing the tag before setChecked stops the listener from treating this change
                // made by code as a user toggle; the tag is then restored for real taps.
                holder.deleteCheckBox.setTag(null);
                holder.deleteCheckBox.setChecked(notification.selected);
                holder.deleteCheckBox.setTag(notification);
            }else {
                holder.deleteCheckBox.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One layout serves ad and normal rows, and with no getItemViewType override every row has
     * view type 0. A holder may therefore switch between ad and content, which is why bind sets
     * both layouts' visibility each time.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(LayoutResources._history_item_message_info, parent, false);
        MessageViewHolder viewHolder = new MessageViewHolder(view);
        // Listeners are attached once per holder and read the current row from tags set during
        // bind.
        view.setOnClickListener(itemClickListener);
        view.setOnLongClickListener(itemLongClickListener);
        viewHolder.deleteCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /**
     * Caches the row's child views; unlike the app list it has no count view.
     */
    public static class MessageViewHolder extends RecyclerView.ViewHolder{

        public ConstraintLayout itemLayout;

        public ImageView titleIcon;

        public TextView timeView;

        public ImageView infoIcon;

        public TextView descView;

        public TextView titleView;

        public LinearLayout adLayout;

        public LinearLayout adLoadingLayout;

        public CheckBox deleteCheckBox;

        public ImageView deleteBackground;

        public MessageViewHolder(View itemView) {
            super(itemView);
            itemLayout=itemView.findViewById(ViewIds.cl_item);
            titleIcon=itemView.findViewById(ViewIds.iv_title);
            timeView=itemView.findViewById(ViewIds.tv_time);
            infoIcon=itemView.findViewById(ViewIds.iv_info);
            descView=itemView.findViewById(ViewIds.tv_desc);
            titleView=itemView.findViewById(ViewIds.tv_title);
            deleteCheckBox=itemView.findViewById(ViewIds.cb_delete);
            adLayout=itemView.findViewById(ViewIds.ll_ad);
            deleteBackground=itemView.findViewById(ViewIds.cb_delete_bg);
            adLoadingLayout=itemView.findViewById(ViewIds.ll_ad_loading);
        }
    }

}
