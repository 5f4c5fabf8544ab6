/*
 * Cancel handler for HistoryActivity's read dialog. It reads readDialog from the activity at click
 * time and ignores both arguments, so the field must hold the open dialog when the button is
 * pressed.
 */
package app.history.adapter;

import android.content.DialogInterface;

import net.garvovio.notification.core.ui.main.HistoryActivity;

/**
 * Dismiss listener for the read dialog in
 * {@link HistoryActivity}.
 */
public class HistoryReadCancelListener implements DialogInterface.OnClickListener {
    public final HistoryActivity activity;

    public HistoryReadCancelListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the read dialog only. No notification is marked read and no task is queued.
        activity.readDialog.dismiss();
    }
}
