package app.history.adapter;

import android.content.DialogInterface;

import net.garvovio.notification.core.ui.main.AppsActivity;

import app.icon.ThreadHandlers;
import app.notification2.NotificationRepository;
import app.notification2.DeleteSelectedTask;
import app.notification2.StringResources;

/**
 * Confirm listener for deleting notifications in
 * {@link AppsActivity}.
 */
public class AppsDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final AppsActivity activity;

    public AppsDeleteConfirmListener(AppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Called before the task is queued, with the delete message.
        activity.showLoadingDialog(StringResources._history_dialog_delete);
        // The task is only queued here on ThreadHandlers.backgroundHandler. The dialog closes without
        // waiting for it to run.
        ThreadHandlers.backgroundHandler.post(new DeleteSelectedTask(NotificationRepository.InstanceHolder.instance, activity.notifications));
        activity.deleteDialog.dismiss();
    }
}
