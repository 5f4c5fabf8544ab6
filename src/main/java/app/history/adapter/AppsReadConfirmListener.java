package app.history.adapter;

import android.content.DialogInterface;

import net.garvovio.notification.core.ui.main.AppsActivity;

import app.icon.ThreadHandlers;
import app.notification2.MarkReadTask;
import app.notification2.NotificationRepository;
import app.notification2.StringResources;

/**
 * Confirm listener for marking notifications as read in
 * {@link AppsActivity}. Posts a
 * {@link app.notification2.MarkReadTask MarkReadTask} to the shared handler.
 */
public class AppsReadConfirmListener implements DialogInterface.OnClickListener {
    public final AppsActivity activity;

    public AppsReadConfirmListener(AppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Called before the task is queued, with the reading message.
        activity.showLoadingDialog(StringResources._history_dialog_reading);
        // The task is only queued here on ThreadHandlers.backgroundHandler. The dialog closes without
        // waiting for it.
        ThreadHandlers.backgroundHandler.post(new MarkReadTask(NotificationRepository.InstanceHolder.instance, activity.notifications));
        activity.readDialog.dismiss();
    }
}
