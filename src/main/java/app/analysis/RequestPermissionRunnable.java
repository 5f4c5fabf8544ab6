/*
 * Requests the notification-listener binding permission through the shared PermissionManager and
 * re-runs the analysis once it is granted. Unlike ListenerPermissionRequestRunnable, it attaches a
 * callback and opens no guide dialog.
 */
package app.analysis;

import java.util.List;

import app.permission.PermissionCallback;
import app.permission.PermissionManager;
import app.permission.PermissionTask;
import net.garvovio.notification.core.ui.setting.analysis.AnalysisActivity;

public class RequestPermissionRunnable implements Runnable{

    public final AnalysisActivity activity;

    public RequestPermissionRunnable(AnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The builder comes from the singleton manager and is configured by setting its fields,
        // all of which are assigned before build() creates the task that issues the request.
        PermissionTask.Builder builder = PermissionManager.SingletonHolder.INSTANCE.builder(activity);
        builder.permissions = new String[]{"android.permission.BIND_NOTIFICATION_LISTENER_SERVICE"};
        // Only the granted callback reacts, by running runUpdate. onPermissionsDenied is empty,
        // so a denial triggers no update here.
        builder.callback = new PermissionCallback() {
            @Override
            public void onPermissionsDenied(int requestCode, List<String> denied, List<String> permanentlyDenied) {

            }

            @Override
            public void onPermissionsGranted(int requestCode, List<String> granted, boolean allGranted) {
                // Rerunning the whole update lets the screen re-check the listener state instead
                // of assuming success from the grant alone.
                AnalysisActivity.runUpdate(activity);
            }
        };
        builder.flags = 0;
        builder.maxAttempts = 0;
        builder.build().request();
    }
}
