package app.analysis;

import java.util.List;

import app.permission2.PermissionCallback;
import app.permission2.PermissionManager;
import app.permission2.PermissionTask;
import net.garvovio.notification.core.ui.setting.analysis.AnalysisActivity;

public class RequestPermissionRunnable implements Runnable{

    public final AnalysisActivity activity;

    public RequestPermissionRunnable(AnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PermissionTask.Builder builder = PermissionManager.SingletonHolder.INSTANCE.builder(activity);
        builder.permissions = new String[]{"android.permission.BIND_NOTIFICATION_LISTENER_SERVICE"};
        // Only the rationale callback reacts, by running runUpdate. onPermissionsResult is empty,
        // so a direct result triggers no update here.
        builder.callback = new PermissionCallback() {
            @Override
            public void onPermissionsResult(int requestCode, List<String> permissions, List<String> otherPermissions) {

            }

            @Override
            public void onPermissionsNeedRationale(int requestCode, List<String> permissions, boolean flag) {
                AnalysisActivity.runUpdate(activity);
            }
        };
        // requestCode 0 and flags 0 match ListenerPermissionRequestRunnable. The request code
        // comes back in both callbacks.
        builder.flags = 0;
        builder.maxAttempts = 0;
        builder.build().request();
    }
}
