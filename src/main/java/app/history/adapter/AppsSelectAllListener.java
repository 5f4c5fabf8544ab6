package app.history.adapter;

import android.widget.CompoundButton;

import net.garvovio.notification.core.bean.Notification;
import net.garvovio.notification.core.ui.main.AppsActivity;

/**
 * Checked change listener for the select-all checkbox in
 * {@link AppsActivity}.
 */
public class AppsSelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final AppsActivity activity;

    public AppsSelectAllListener(AppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppsAdapter adapter = activity.appAdapter;
        // Sets the selected flag on every entry, including entries flagged deleted, then redraws
        // all rows at once.
        for (Notification n : adapter.notifications) {
            n.selected = isChecked;
        }
        adapter.notifyDataSetChanged();
    }
}
