/*
 * Shows Notification records as cards in a RecyclerView, one row per app, and handles tapping,
 * long-pressing and multi-select for deletion. Rows whose notification is flagged deleted are
 * bound as ad slots through the AdHelper built in the constructor. All other rows show an icon,
 * title, text, time, an optional big image and an unread badge. The three listener fields are
 * shared by every view holder and find their row's Notification through view tags, so binding must
 * keep those tags in step. A long press turns on selectionMode, which shows checkboxes on rebind
 * and stops taps from opening the app screen.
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
import net.garvovio.notification.core.ui.main.AppsActivity;
import net.garvovio.notification.core.ui.main.HistoryActivity;

import app.icon.PackageModel;
import app.icon.TimeFormatter;
import app.notification2.LayoutResources;
import app.notification2.ViewIds;
import app.notify.ui.ColorPalette;
import app.ad.AdHelper;
import app.notification2.NotificationRepository;
import com.bumptech.glide.Glide;

public class AppInfoAdapter extends RecyclerView.Adapter {

    /**
     * Backing list, held by reference; bind positions and indexOf results refer to it, so changes
     * to it need a matching notify call.
     */
    public List<Notification> notifications;

    public Context context;

    public AdHelper helper;

    /**
     * Counts taps that opened an app screen; nothing here resets it, so it grows for the adapter's
     * lifetime.
     */
    public int clickCount = 0;

    /**
     * Set true by the first long press on a normal row; nothing in this adapter sets it back to
     * false.
     */
    public boolean selectionMode = false;

    /**
     * The context is cast to Activity here and to HistoryActivity on long press, so another
     * context type causes a ClassCastException.
     */
    public AppInfoAdapter(Context context, List<Notification> notifications, LinearLayoutManager layoutManager){
        this.context = context;
        this.notifications = notifications;
        helper = new AdHelper(this, NotificationRepository.InstanceHolder.instance.extraPlacementId,NotificationRepository.InstanceHolder.instance.extraPlacementId,NotificationRepository.InstanceHolder.instance.extraPlacementId);
        // The helper gets this adapter and the activity before any row is bound, because
        // onBindViewHolder calls into it for deleted rows.
        helper.addAdToAdapter((Activity)context);
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is the row's Notification for normal rows and null for ad rows, so taps on
            // ad slots do nothing here.
            Notification notification = (Notification)v.getTag();
            if(notification != null) {
                if(!selectionMode){
                    clickCount++;
                    // The third argument is true on every fifth tap: taps 1 to 4 pass false, tap 5
                    // gives 5%5==0 and passes true, and tap 10 passes true again.
                    AppsActivity.start(context, notification.packageName, clickCount%5==0);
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
                    // Only a long press on a normal row outside selection mode is consumed; later
                    // long presses, and long presses on ad rows, return false.
                    selectionMode = true;
                    ((HistoryActivity)context).setBottomBarVisible(true);
                    // A full refresh is needed because every visible row must rebind to show its
                    // checkbox.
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
            // A null tag means the change came from bind code during the tag reset, or from an ad
            // row, and it is ignored.
            Notification notification = (Notification) buttonView.getTag();
            if(notification != null) {
                if(selectionMode){
                    notification.selected = isChecked;
                    // Rebinds only the toggled row; the choice is stored on the Notification
                    // itself, so it survives scrolling and view recycling.
                    notifyItemChanged(notifications.indexOf(notification));
                }
            }
        }
    };


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppViewHolder holder = (AppViewHolder)viewHolder;
        Notification notification = notifications.get(position);
        // Items flagged as deleted are rendered as ad slots
        if (notification.deleted){
            holder.adLayout.setVisibility(View.VISIBLE);
            holder.itemLayout.setVisibility(View.GONE);
            // Clearing the tag keeps the click and long-click handlers from acting on this row
            // while it shows an ad.
            holder.itemView.setTag(null);
            ((CardView) holder.itemView).setCardBackgroundColor(ColorPalette.white);
            helper.onDeletedAdvertisingViewBinded(viewHolder);
        }else {
            holder.adLayout.setVisibility(View.GONE);
            holder.adLoadingLayout.setVisibility(View.GONE);
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.itemView.setTag(notification);
            // App rows always load the app's icon by package name through Glide, not the
            // notification's own icon.
            Glide.with(holder.titleIcon).load(new PackageModel(notification.packageName)).into(holder.titleIcon);
            holder.titleView.setText(notification.title);
            holder.descView.setText(notification.text);
            holder.timeView.setText(TimeFormatter.format(notification.date));
            // Both branches set visibility, because a recycled holder may still show the image
            // from a previous row.
            if (notification.bigImg != null) {
                holder.infoIcon.setVisibility(View.VISIBLE);
                Glide.with(context).load(notification.bigImg).into(holder.infoIcon);
            } else {
                holder.infoIcon.setVisibility(View.GONE);
            }
            if (notification.readStatus) {
                holder.titleView.setTextColor(ColorPalette.textMuted);
                holder.descView.setTextColor(ColorPalette.textHint);
                holder.timeView.setTextColor(ColorPalette.textMuted);
            } else {
                holder.titleView.setTextColor(ColorPalette.textPrimary);
                holder.descView.setTextColor(ColorPalette.textSecondary);
                holder.timeView.setTextColor(ColorPalette.textPrimary);
            }

            // The unread count drives both the badge and the card color: above zero the badge
            // shows on a white card; otherwise the badge is hidden and the card uses the divider
            // color.
            if (notification.unreadCount > 0) {
                holder.countView.setVisibility(View.VISIBLE);
                // The text is capped, so 150 shows "99+" while 42 shows "42".
                holder.countView.setText((notification.unreadCount > 99)?"99+":String.valueOf(notification.unreadCount));
                ((CardView) holder.itemView).setCardBackgroundColor(ColorPalette.white);
            } else {
                holder.countView.setVisibility(View.GONE);
                ((CardView) holder.itemView).setCardBackgroundColor(ColorPalette.divider);
            }
            if(selectionMode) {
                holder.deleteCheckBox.setVisibility(View.VISIBLE);
                // The tag is cleared before setChecked, so the listener ignores this change made
                // by code and does not call notifyItemChanged during bind. The tag is restored
                // afterwards so real taps still reach the listener.
                holder.deleteCheckBox.setTag(null);
                holder.deleteCheckBox.setChecked(notification.selected);
                holder.deleteCheckBox.setTag(notification);
            }else {
                holder.deleteCheckBox.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getItemViewType(int position) {
        Notification notification = notifications.get(position);
        // Deleted rows get view type 1 and others get 0, so RecyclerView reuses ad-slot holders
        // only for other ad slots, even though both types inflate the same layout.
        return notification.deleted ? 1 : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is not read; every row gets one layout holding both the item content and the ad
        // containers that bind switches between.
        View view = inflater.inflate(LayoutResources._history_item_app_info, parent, false);
        AppViewHolder holder = new AppViewHolder(view);
        // Listeners are attached once per holder, not on each bind; they read the current
        // Notification from tags set in onBindViewHolder.
        view.setOnClickListener(itemClickListener);
        view.setOnLongClickListener(itemLongClickListener);
        holder.deleteCheckBox.setOnCheckedChangeListener(checkedChangeListener);
        return holder;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    /**
     * Caches the row's child views so that binding avoids repeated findViewById lookups.
     */
    public static class AppViewHolder extends RecyclerView.ViewHolder{

        public ConstraintLayout itemLayout;

        public ImageView titleIcon;

        public TextView timeView;

        public ImageView infoIcon;

        public TextView descView;

        public TextView titleView;

        public TextView countView;

        public LinearLayout adLayout;

        public LinearLayout adLoadingLayout;

        public CheckBox deleteCheckBox;

        public ImageView deleteBackground;

        public AppViewHolder(View itemView) {
            super(itemView);
            itemLayout=itemView.findViewById(ViewIds.cl_item);
            titleIcon=itemView.findViewById(ViewIds.iv_title);
            timeView=itemView.findViewById(ViewIds.tv_time);
            infoIcon=itemView.findViewById(ViewIds.iv_info);
            descView=itemView.findViewById(ViewIds.tv_desc);
            titleView=itemView.findViewById(ViewIds.tv_title);
            countView=itemView.findViewById(ViewIds.tv_count);
            deleteCheckBox=itemView.findViewById(ViewIds.cb_delete);
            adLayout=itemView.findViewById(ViewIds.ll_ad);
            deleteBackground=itemView.findViewById(ViewIds.cb_delete_bg);
            adLoadingLayout=itemView.findViewById(ViewIds.ll_ad_loading);
        }
    }

}
