/*
 * Applies the select-all checkbox state to the selected flag of every entry in HistoryActivity's
 * grouped and flat adapters, then redraws them.
 */
package app.history.adapter;

import android.widget.CompoundButton;

import net.garvovio.notification.core.bean.Notification;
import net.garvovio.notification.core.ui.main.HistoryActivity;

/**
 * Checked change listener for the select-all checkbox in
 * {@link HistoryActivity}. Updates the grouped and the flat list
 * adapters, whichever are set.
 */
public class HistorySelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final HistoryActivity activity;

    public HistorySelectAllListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The two checks are independent, not else-if, so when both adapters are set both lists
        // are updated; a null adapter is skipped. Entries flagged deleted are included.
        if(activity.groupedAdapter != null) {
            AppInfoAdapter adapter = activity.groupedAdapter;
            for(Notification n : adapter.notifications) {
                n.selected = isChecked;
            }
            // A full redraw is used because every row's checkbox state may change.
            adapter.notifyDataSetChanged();
        }
        if(activity.listAdapter != null) {
            MessageInfoAdapter adapter = activity.listAdapter;
            for(Notification n : adapter.notifications) {
                n.selected = isChecked;
            }
            adapter.notifyDataSetChanged();
        }
    }
}
