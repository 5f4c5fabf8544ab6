/*
 * Cancel handler for HistoryActivity's delete dialog, the counterpart of
 * HistoryDeleteConfirmListener. It reads deleteDialog from the activity at click time and ignores
 * both arguments, so the field must hold the open dialog.
 */
package app.history.adapter;

import android.content.DialogInterface;

import net.garvovio.notification.core.ui.main.HistoryActivity;

/**
 * Dismiss listener for the delete dialog in
 * {@link HistoryActivity}.
 */
public class HistoryDeleteCancelListener implements DialogInterface.OnClickListener {
    public final HistoryActivity activity;

    public HistoryDeleteCancelListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the delete dialog only. Nothing is deleted and no task is queued.
        activity.deleteDialog.dismiss();
    }
}
