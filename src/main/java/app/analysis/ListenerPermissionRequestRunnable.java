/*
 * Requests the notification-listener binding permission through the shared PermissionManager, with
 * no result callback, and then opens the guide dialog with its switch set on.
 */
package app.analysis;

import app.permission.PermissionManager;
import app.permission.PermissionTask;
import net.garvovio.notification.core.ui.permission.GuideDialogActivity;
import net.garvovio.notification.core.ui.setting.analysis.AnalysisActivity;

public class ListenerPermissionRequestRunnable implements Runnable{

    public final AnalysisActivity activity;

    public ListenerPermissionRequestRunnable(AnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PermissionTask.Builder builder = PermissionManager.SingletonHolder.INSTANCE.builder(activity);
        builder.permissions = new String[]{"android.permission.BIND_NOTIFICATION_LISTENER_SERVICE"};
        builder.flags = 0;
        builder.maxAttempts = 0;
        builder.build().request();
        // The guide starts as soon as request() returns, without waiting for any result of the
        // permission request.
        GuideDialogActivity.startWithSwitch(activity, true);
    }
}
