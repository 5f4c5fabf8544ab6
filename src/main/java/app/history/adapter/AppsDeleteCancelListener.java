/*
 * Negative-button handler for AppsActivity. It reads deleteDialog from the activity at click time
 * and ignores both arguments, so whatever dialog that field holds at that moment is the one
 * closed.
 */
package app.history.adapter;

import android.content.DialogInterface;

import net.garvovio.notification.core.ui.main.AppsActivity;

/**
 * Dismiss listener for the delete dialog in
 * {@link AppsActivity}.
 */
public class AppsDeleteCancelListener implements DialogInterface.OnClickListener {
    public final AppsActivity activity;

    public AppsDeleteCancelListener(AppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes the delete dialog and leaves every notification and its selected flag unchanged.
        activity.deleteDialog.dismiss();
    }
}
