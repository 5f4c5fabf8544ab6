package app.history.adapter;

import android.content.DialogInterface;

import net.garvovio.notification.core.ui.main.HistoryActivity;

import app.icon.ThreadHandlers;
import app.notification2.MarkGroupReadTask;
import app.notification2.MarkReadTask;
import app.notification2.NotificationRepository;
import app.notification2.StringResources;

/**
 * Confirm listener for marking notifications as read in the
 * {@link HistoryActivity}. Posts either
 * {@link app.notification2.MarkGroupReadTask MarkGroupReadTask}
 * or {@link app.notification2.MarkReadTask MarkReadTask} to the shared
 * handler, depending on which adapter is set.
 */
public class HistoryReadConfirmListener implements DialogInterface.OnClickListener {
    public final HistoryActivity activity;

    public HistoryReadConfirmListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Called before the branch below, so it runs even when no task is queued.
        activity.showLoadingDialog(StringResources._history_dialog_reading);
        // The grouped adapter takes priority. When both are set, the grouped list is marked read
        // through MarkGroupReadTask.
        if(activity.groupedAdapter != null) {
            ThreadHandlers.backgroundHandler.post(new MarkGroupReadTask(NotificationRepository.InstanceHolder.instance, activity.notifications));
        }else if(activity.listAdapter != null) {
            ThreadHandlers.backgroundHandler.post(new MarkReadTask(NotificationRepository.InstanceHolder.instance, activity.flatNotifications));
        }else {
            activity.checkNotificationAccess();
        }
        activity.readDialog.dismiss();
    }
}
