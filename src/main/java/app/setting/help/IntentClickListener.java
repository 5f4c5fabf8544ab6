/*
 * Starts the stored intent from the help screen, then opens the guide dialog with its switch
 * argument set to true.
 */
package app.setting.help;

import android.content.Intent;
import android.view.View;

import net.garvovio.notification.core.ui.permission.GuideDialogActivity;
import net.garvovio.notification.core.ui.setting.help.HelpActivity;

public class IntentClickListener implements View.OnClickListener {

    public final HelpActivity activity;
    public final Intent intent;

    public IntentClickListener(HelpActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        // If startActivity throws, for example when no app handles the intent, the guide dialog is
        // skipped and the error is only printed.
        try {
            activity.startActivity(intent);
            GuideDialogActivity.startWithSwitch(activity, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
