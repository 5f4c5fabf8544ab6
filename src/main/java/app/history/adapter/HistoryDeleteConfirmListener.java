/*
 * Confirm handler for HistoryActivity's delete dialog. It shows a loading dialog, then picks a
 * delete task by which adapter the activity holds. The task is posted to the background handler so
 * the database work stays off the UI thread. The task later reports to the repository's listeners
 * through the main handler, and this listener dismisses the confirmation dialog at once.
 */
package app.history.adapter;

import android.content.DialogInterface;

import net.garvovio.notification.core.ui.main.HistoryActivity;

import app.icon.ThreadHandlers;
import app.notification2.NotificationRepository;
import app.notification2.DeleteSelectedPackagesTask;
import app.notification2.DeleteSelectedTask;
import app.notification2.StringResources;

/**
 * Confirm listener for deleting from the {@link HistoryActivity}
 * delete confirmation dialog. Posts either
 * {@link app.notification2.DeleteSelectedPackagesTask DeleteSelectedPackagesTask}
 * or
 * {@link app.notification2.DeleteSelectedTask DeleteSelectedTask}
 * to the shared handler, depending on which adapter is set.
 */
public class HistoryDeleteConfirmListener implements DialogInterface.OnClickListener {
    public final HistoryActivity activity;

    public HistoryDeleteConfirmListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Shown before any task is posted, so it is already up while the background delete runs.
        // This listener never closes it.
        activity.showLoadingDialog(StringResources._history_dialog_delete);
        // The grouped adapter takes priority. When both adapters are set, only the grouped list is
        // deleted, through DeleteSelectedPackagesTask.
        if(activity.groupedAdapter != null) {
            // Deletes every stored row of each selected package in activity.notifications, not
            // just the entries shown.
            ThreadHandlers.backgroundHandler.post(new DeleteSelectedPackagesTask(NotificationRepository.InstanceHolder.instance, activity.notifications));
        }else if(activity.listAdapter != null) {
            // Deletes only the selected rows of flatNotifications themselves.
            ThreadHandlers.backgroundHandler.post(new DeleteSelectedTask(NotificationRepository.InstanceHolder.instance, activity.flatNotifications));
        }else {
            // With neither adapter set, no deletion is queued and the access check runs instead.
            // The dialog still closes below.
            activity.checkNotificationAccess();
        }
        // Runs on every branch, straight after posting, without waiting for the background task to
        // finish.
        activity.deleteDialog.dismiss();
    }
}
