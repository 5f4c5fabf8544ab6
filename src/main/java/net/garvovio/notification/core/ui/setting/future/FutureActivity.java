/*
 * Shows a settings screen that logs a page view on open and offers an email feedback action. The
 * public methods that take a View act as click handlers. The star filter handler swaps the tapped
 * image and logs an event. Both the system back press and the back handler simply finish the
 * activity.
 */
package net.garvovio.notification.core.ui.setting.future;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics.AnalyticsTracker;
import app.notify.ui.dialog.LoadingActivity;

import com.ralledex.freebooster.AppUtils;

import app.notification2.DrawableIds;
import app.notification2.LayoutResources;
import app.notification2.NotificationRepository;
import app.notification2.StringResources;
import app.notification2.ViewIds;

public class FutureActivity extends LoadingActivity {
    /**
     * Starts the screen with an explicit intent that carries no extras, so the screen needs no
     * arguments.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, FutureActivity.class));
    }

    @Override
    public void onBackPressed() {
        // Sends the system back press through toBack, passing null because toBack never reads its
        // argument.
        toBack(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources._history_activity_setting_future);
        // Lets the content draw under the status bar, then pads the title container by the status
        // bar height so the bar does not cover it; cl_title must exist in this layout.
        AppUtils.drawBehindStatusBar(this);
        AppUtils.setWhiteStatusBarIcons(this, false);
        AppUtils.padBelowStatusBar(findViewById(ViewIds.cl_title));

        TextView feedbackView = findViewById(ViewIds.tv_feedback);
        // setFlags replaces the paint's whole flag set with only the underline flag, which is why
        // anti-aliasing is switched back on in the next step.
        feedbackView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        feedbackView.getPaint().setAntiAlias(true);

        AnalyticsTracker.getInstance().logEvent("setting_future_pv", null);
    }

    public void toStarFilter(View view) {
        ((ImageView) view).setImageResource(DrawableIds._history_ic_start_select);
        AnalyticsTracker.getInstance().logEvent("setting_future_filter", null);
    }

    public void toStarDelete(View view) {

    }

    public void toFeedback(View view) {
        // The only recipient comes from the repository singleton, and the subject ends with the
        // app's display name.
        String[] recipients = {NotificationRepository.InstanceHolder.instance.contactEmail};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback For Future By " + getString(StringResources.app_name));
        // The chooser lists the apps that handle the message/rfc822 type, so the user picks the
        // mail app.
        startActivityForResult(Intent.createChooser(emailIntent, "Choose Email"), 1001);

        AnalyticsTracker.getInstance().logEvent("setting_future_user", null);
    }

    public void toBack(View view) {
        finish();
    }
}
