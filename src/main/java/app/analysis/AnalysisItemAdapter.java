/*
 * Shows the steps of the notification-listener analysis as a list, one row per AnalysisItem.
 * onCreateViewHolder inflates the row and AnalysisViewHolder looks up its views once.
 * onBindViewHolder then maps the item's state, title, description and lineEndHidden flag onto
 * those views. It also wires both buttons to listeners that run the item's primaryAction or
 * secondaryAction.
 */
package app.analysis;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.notification2.DrawableIds;
import app.notification2.LayoutResources;
import app.notification2.StringResources;
import app.notification2.ViewIds;

/**
 * Renders each analysis step in one of three states from item.state: 0 is in progress, 1 is
 * success, and any other value is error.
 */
public class AnalysisItemAdapter extends RecyclerView.Adapter {
    /**
     * Kept by reference and not copied; binding and counting read it directly, so changes made by
     * the owner appear only after the adapter is notified.
     */
    public List<AnalysisItem> items;

    public AnalysisItemAdapter(List<AnalysisItem> items) {
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(LayoutResources._history_item_analysis, parent, false);
        return new AnalysisViewHolder(itemView, null);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AnalysisViewHolder viewHolder = (AnalysisViewHolder) holder;
        AnalysisItem item = this.items.get(position);

        // New listeners are attached on every bind because holders are recycled, and each listener
        // must point at the item now shown rather than the one bound before.
        viewHolder.primaryButton.setOnClickListener(new ItemPrimaryClickListener(this, item));
        viewHolder.secondaryButton.setOnClickListener(new ItemSecondaryClickListener(this, item));

        // INVISIBLE, unlike GONE, keeps the line's space in the layout, so the row keeps its
        // height whether or not the end line shows.
        if (item.lineEndHidden) {
            viewHolder.lineEndView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.lineEndView.setVisibility(View.VISIBLE);
        }

        // Each branch sets the visibility of the progress bar, the icon and both buttons, because
        // a recycled holder may still show another state's views. For example, a row bound as an
        // error with visible buttons has them hidden again when it is rebound in state 1.
        if (item.state == 0) {
            // 进行中状态
            viewHolder.progressView.setVisibility(View.VISIBLE);
            viewHolder.iconView.setVisibility(View.INVISIBLE);
            viewHolder.infoView.setText(item.title);
            viewHolder.descView.setText(StringResources._history_analysis_doing);
            viewHolder.primaryButton.setVisibility(View.GONE);
            viewHolder.secondaryButton.setVisibility(View.GONE);
        } else if (item.state == 1) {
            // 成功状态
            viewHolder.progressView.setVisibility(View.INVISIBLE);
            viewHolder.iconView.setVisibility(View.VISIBLE);
            viewHolder.iconView.setImageResource(DrawableIds._history_iv_analysis_success);
            viewHolder.infoView.setText(item.title);
            viewHolder.descView.setText(StringResources._history_analysis_success);
            viewHolder.primaryButton.setVisibility(View.GONE);
            viewHolder.secondaryButton.setVisibility(View.GONE);
        } else {
            // 错误状态
            viewHolder.progressView.setVisibility(View.INVISIBLE);
            viewHolder.iconView.setVisibility(View.VISIBLE);
            viewHolder.iconView.setImageResource(DrawableIds._history_iv_analysis_error);
            viewHolder.infoView.setText(item.title);
            // Unlike the other two states, the error text comes from the item itself rather than
            // from a fixed string resource.
            viewHolder.descView.setText(item.description);

            // A button is shown only when its action exists, so clicking a visible button has
            // something to run.
            if (item.primaryAction != null) {
                viewHolder.primaryButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.primaryButton.setVisibility(View.GONE);
            }

            if (item.secondaryAction != null) {
                viewHolder.secondaryButton.setVisibility(View.VISIBLE);
            } else {
                viewHolder.secondaryButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Caches the row's views so that binding does not search the view tree each time.
     */
    public static class AnalysisViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressView;
        public ImageView iconView;
        public TextView infoView;
        public TextView descView;
        public Button primaryButton;
        public Button secondaryButton;
        public View lineEndView;

        public AnalysisViewHolder(View itemView, ItemPrimaryClickListener clickListener) {
            super(itemView);
            // The iv_doing view serves as the success or error icon and swaps places with the
            // progress bar by visibility.
            this.iconView = itemView.findViewById(ViewIds.iv_doing);
            this.progressView = itemView.findViewById(ViewIds.pb_loading);
            this.infoView = itemView.findViewById(ViewIds.tv_info);
            this.descView = itemView.findViewById(ViewIds.tv_desc);
            this.lineEndView = itemView.findViewById(ViewIds.line_end);

            this.primaryButton = itemView.findViewById(ViewIds.btn_do);
            this.secondaryButton = itemView.findViewById(ViewIds.btn_check);
        }
    }
}
