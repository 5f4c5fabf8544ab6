/*
 * Sends the user to the system notification-listener settings screen and then starts the guide
 * dialog with its switch set off.
 */
package app.analysis;

import android.content.Intent;
import android.provider.Settings;

import net.garvovio.notification.core.ui.permission.GuideDialogActivity;
import net.garvovio.notification.core.ui.setting.analysis.AnalysisActivity;

public class OpenListenerSettingsRunnable implements Runnable{

    public final AnalysisActivity activity;

    public OpenListenerSettingsRunnable(AnalysisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The settings intent is started first and the guide is started after it.
        activity.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        GuideDialogActivity.startWithSwitch(activity, false);
    }
}
