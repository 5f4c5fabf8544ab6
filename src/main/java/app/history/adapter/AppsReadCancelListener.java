/*
 * Cancel handler for AppsActivity's read dialog. It keeps the activity and reads its readDialog
 * field only when clicked, so that field must hold the open dialog before the button can be
 * pressed.
 */
package app.history.adapter;

import android.content.DialogInterface;

import net.garvovio.notification.core.ui.main.AppsActivity;

/**
 * Dismiss listener for the read dialog of {@link AppsActivity}.
 */
public class AppsReadCancelListener implements DialogInterface.OnClickListener {
    public final AppsActivity activity;

    public AppsReadCancelListener(AppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Closes activity.readDialog and leaves every notification unchanged. The dialog argument
        // is not used.
        activity.readDialog.dismiss();
    }
}
