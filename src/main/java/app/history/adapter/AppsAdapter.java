/*
 * Renders Notification rows in a RecyclerView and lets the user pick rows for bulk actions.
 * onCreateViewHolder inflates each row once and attaches three shared listeners. onBindViewHolder
 * fills the row and stores its Notification as the view's tag, and each listener uses that tag to
 * find its entry. A long click switches the adapter into selectionMode: every bound row shows a
 * checkbox, plain clicks stop opening details, and checkbox changes are written into
 * Notification.selected, the flag that select-all and the bulk tasks act on.
 */
package app.history.adapter;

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
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import net.garvovio.notification.core.bean.Notification;
import net.garvovio.notification.core.ui.detail.DetailActivity;
import net.garvovio.notification.core.ui.main.AppsActivity;

import app.icon.TimeFormatter;
import app.notification2.LayoutResources;
import app.notification2.NotificationRepository.InstanceHolder;
import app.notification2.ViewIds;
import app.ad.AdHelper;
import app.notify.ui.ColorPalette;

public class AppsAdapter extends RecyclerView.Adapter {

    /**
     * Must be an AppsActivity once long clicks are used, because onLongClick casts it to reach
     * bottomBar.
     */
    public Context context;
    public List<Notification> notifications;
    /**
     * Only onLongClick in this class sets this to true; while it is true, clicks open nothing and
     * checkbox changes are recorded.
     */
    public boolean selectionMode = false;

    /**
     * Starts at 2 and is incremented before the test in onClick, so the first click gives 3. The
     * third click reaches 5 and passes true to DetailActivity.launch, and after that every fifth
     * click does (10, 15, ...).
     */
    public int clickCount = 2;
    public AppsAdapter(Context context, List<Notification> notifications) {
        this.context = context;
        this.notifications = notifications;
        this.helper = new AdHelper(this, InstanceHolder.instance.extraPlacementId, InstanceHolder.instance.extraPlacementId, InstanceHolder.instance.extraPlacementId);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutResources._history_item_message_info, parent, false);
        AppsViewHolder holder = new AppsViewHolder(itemView);
        // Listeners are set once per inflated view, not per bind. They read the row's current tag,
        // so a recycled view always acts on the Notification it was last bound to.
        itemView.setOnClickListener(itemClickListener);
        itemView.setOnLongClickListener(longClickListener);
        holder.checkBox.setOnCheckedChangeListener(checkChangeListener);
        return holder;
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag is null for rows flagged deleted, so those rows ignore clicks.
            Notification notification = (Notification) v.getTag();
            if(notification == null) {
                return;
            }
            if(selectionMode) {
                return;
            }
            ++clickCount;
            DetailActivity.launch(context, notification, clickCount % 5 == 0);
        }
    };

    public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            Notification notification = (Notification) v.getTag();
            if(notification == null) {
                return false;
            }
            if(selectionMode) {
                return false;
            }
            selectionMode = true;
            AppsActivity activity = (AppsActivity) context;
            activity.bottomBar.setVisibility(View.VISIBLE);
            // A full redraw is needed because every visible row, not just the pressed one, must
            // switch its checkbox to visible.
            notifyDataSetChanged();
            // Returning true consumes the long press, so no click follows it; the false returns
            // above leave it unconsumed.
            return true;
        }
    };

    public CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            Notification notification = (Notification) buttonView.getTag();
            if(notification == null) {
                return;
            }
            // Changes outside selection mode are ignored; the box is hidden then anyway.
            if(!selectionMode) {
                return;
            }
            // The selected field holds the row's checked state.
            notification.selected = isChecked;
            // indexOf finds the entry by equals, and only that row is rebound so its checkbox
            // reflects the stored flag.
            int index = notifications.indexOf(notification);
            notifyItemChanged(index);
        }
    };

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppsViewHolder viewHolder = (AppsViewHolder) holder;
        Notification notification = notifications.get(position);
        // Rows flagged deleted show adView in place of the content, and their tag is cleared so
        // every listener skips them.
        if(notification.deleted) {
            viewHolder.adView.setVisibility(View.VISIBLE);
            viewHolder.container.setVisibility(View.GONE);
            viewHolder.itemView.setTag(null);
            ((CardView) viewHolder.itemView).setCardBackgroundColor(ColorPalette.white);
            return;
        }

        // Every visibility, color and tag is set on both branches because holders are recycled;
        // otherwise a view last bound to a read or deleted row would keep that look.
        viewHolder.adView.setVisibility(View.GONE);
        viewHolder.adLoadingView.setVisibility(View.GONE);

        viewHolder.container.setVisibility(View.VISIBLE);
        viewHolder.itemView.setTag(notification);
        if(notification.largeIcon != null) {
            viewHolder.iconView.setVisibility(View.VISIBLE);
            Glide.with(context).load(notification.largeIcon).into(viewHolder.iconView);
        }else {
            viewHolder.iconView.setVisibility(View.GONE);
        }
        if(notification.bigImg != null) {
            viewHolder.infoView.setVisibility(View.VISIBLE);
            Glide.with(context).load(notification.bigImg).into(viewHolder.infoView);
        }else {
            viewHolder.infoView.setVisibility(View.GONE);
        }

        viewHolder.titleView.setText(notification.title);
        viewHolder.descView.setText(notification.text);
        viewHolder.timeView.setText(TimeFormatter.format(notification.date));

        // Read rows get muted text and the divider color as card background; unread rows get
        // primary text on white.
        if(notification.readStatus) {
            viewHolder.titleView.setTextColor(ColorPalette.textMuted);
            viewHolder.descView.setTextColor(ColorPalette.textHint);
            viewHolder.timeView.setTextColor(ColorPalette.textMuted);
            ((CardView) viewHolder.itemView).setCardBackgroundColor(ColorPalette.divider);
        }else {
            viewHolder.titleView.setTextColor(ColorPalette.textPrimary);
            viewHolder.descView.setTextColor(ColorPalette.textSecondary);
            viewHolder.timeView.setTextColor(ColorPalette.textPrimary);
            ((CardView) viewHolder.itemView).setCardBackgroundColor(ColorPalette.white);
        }

        //show checked box
        if(selectionMode) {
            viewHolder.checkBox.setVisibility(View.VISIBLE);
            // Clearing the tag first makes checkChangeListener return early for this setChecked
            // call made during binding. The real tag is restored right after, so the user's taps
            // are still recorded.
            viewHolder.checkBox.setTag(null);
            viewHolder.checkBox.setChecked(notification.selected);
            viewHolder.checkBox.setTag(notification);
        }else {
            viewHolder.checkBox.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up each child view once, when the holder is created, so binding only sets values.
     */
    public static class AppsViewHolder extends RecyclerView.ViewHolder
    {
        public ConstraintLayout container;
        public ImageView iconView, infoView;
        public TextView titleView, descView, timeView;
        public LinearLayout adView, adLoadingView;
        public CheckBox checkBox;
        public ImageView checkBoxBackground;
        public AppsViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(ViewIds.cl_item);
            iconView = itemView.findViewById(ViewIds.iv_title);
            titleView = itemView.findViewById(ViewIds.tv_title);
            timeView = itemView.findViewById(ViewIds.tv_time);
            descView = itemView.findViewById(ViewIds.tv_desc);
            infoView = itemView.findViewById(ViewIds.iv_info);
            adView = itemView.findViewById(ViewIds.ll_ad);
            adLoadingView = itemView.findViewById(ViewIds.ll_ad_loading);
            checkBox = itemView.findViewById(ViewIds.cb_delete);
            checkBoxBackground = itemView.findViewById(ViewIds.cb_delete_bg);
        }
    }

    public AdHelper helper;

}
