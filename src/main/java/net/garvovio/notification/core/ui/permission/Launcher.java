/*
 * Runnable that the guide dialog's static starters post with a delay. When it runs, it starts
 * GuideDialogActivity with the switch flag and, when non-empty, the package name.
 */
package net.garvovio.notification.core.ui.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralledex.freebooster.R;

public class Launcher implements Runnable {
    public final Context context;
    public final boolean switchOn;
    public final String packageName;


    public Launcher(Context context, boolean switchOn, String packageName) {
        this.context = context;
        this.switchOn = switchOn;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        Intent intent = new Intent(context, GuideDialogActivity.class);
        intent.putExtra("key_switch", switchOn);
        // Leaving the extra out for an empty name makes the activity read null and fall back to
        // the host app.
        if (!TextUtils.isEmpty(packageName)) intent.putExtra("key_pkg", packageName);
        // Needed because the context may not be an Activity; starting an activity from a
        // non-Activity context without a new task fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // A custom transition can only be set on an Activity, so other contexts get the default
        // one.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(
                    R.anim.fade_in, R.anim.fade_out);
        }
    }
}
