/*
 * Shows HelpItem entries as question-and-answer rows, each clickable with the listener its item
 * carries.
 */
package app.setting.help;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.notification2.LayoutResources;
import app.notification2.ViewIds;

public class HelpAdapter extends RecyclerView.Adapter {

    /**
     * Keeps the row's two text views so binding does not look them up again.
     */
    public static class HelpViewHolder extends RecyclerView.ViewHolder {

        public TextView questionView;
        public TextView answerView;

        public HelpViewHolder(View itemView) {
            super(itemView);
            questionView = itemView.findViewById(ViewIds.tv_q);
            answerView = itemView.findViewById(ViewIds.tv_a);
        }
    }

    public List<HelpItem> items;

    public HelpAdapter(List<HelpItem> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HelpViewHolder helpHolder = (HelpViewHolder) holder;
        HelpItem help = items.get(position);
        helpHolder.questionView.setText(help.question);
        helpHolder.answerView.setText(help.answer);
        // Set on every bind because holders are reused; otherwise a recycled row would keep a
        // previous item's listener. A null listener simply removes it.
        helpHolder.itemView.setOnClickListener(help.clickListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResources._history_item_help,
                parent, false);
        // No listener is attached here, since it varies per item.
        return new HelpViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
