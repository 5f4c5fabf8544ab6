/*
 * Click listener whose onClick does nothing; it stores the HistoryActivity it is given but uses
 * neither that activity nor the clicked view.
 */
package app.history.adapter;

import android.view.View;

import net.garvovio.notification.core.ui.main.HistoryActivity;

/**
 * No-op click listener for {@link HistoryActivity}.
 */
public class HistoryNoOpClickListener implements View.OnClickListener {
    public final HistoryActivity activity;

    public HistoryNoOpClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // No operation
    }
}
