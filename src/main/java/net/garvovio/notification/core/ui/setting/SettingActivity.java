/*
 * Settings hub screen. onCreate lays the page out under a transparent status bar, hides both VIP
 * cards when BillingManager.hideVipEntries is set and logs a page view. Each to* click handler
 * opens one sub-screen through that screen's static start, except toBack, which closes this one,
 * and toFeedback, which composes an email through a chooser.
 */
package net.garvovio.notification.core.ui.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralledex.freebooster.AppUtils;

import net.garvovio.notification.core.ui.setting.about.AboutActivity;
import net.garvovio.notification.core.ui.setting.apps.AppsSettingActivity;
import net.garvovio.notification.core.ui.setting.future.FutureActivity;
import net.garvovio.notification.core.ui.setting.help.HelpActivity;
import net.garvovio.notification.core.ui.setting.home.HomeStyleSettingActivity;
import net.garvovio.notification.core.ui.setting.vip.TemporaryVIPActivity;
import net.garvovio.notification.core.ui.setting.vip.VIPActivity;

import app.analytics.AnalyticsTracker;
import app.billing.BillingManager;
import app.notification2.LayoutResources;
import app.notification2.StringResources;
import app.notification2.ViewIds;
import app.notification2.NotificationRepository;
import app.notify.ui.dialog.LoadingActivity;

public class SettingActivity extends LoadingActivity {

    public static void start(Context context) {
        Intent i = new Intent(context, SettingActivity.class);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources._history_activity_setting);

        AppUtils.drawBehindStatusBar(this);
        AppUtils.setWhiteStatusBarIcons(this, false);
        AppUtils.padBelowStatusBar(findViewById(ViewIds.cl_title));

        // GONE rather than INVISIBLE, so the hidden VIP cards take no space in the layout.
        if (BillingManager.hideVipEntries) {
            findViewById(ViewIds.cv_vip).setVisibility(View.GONE);
            findViewById(ViewIds.cv_temp_vip).setVisibility(View.GONE);
        }



        AnalyticsTracker.getInstance().logEvent("setting_notify_pv", null);
    }

    public void toAbout(View view) {
        AboutActivity.start(this);
    }

    public void toApps(View view) {
        AppsSettingActivity.start(this);
    }

    public void toBack(View view) {
        finish();
    }

    public void toHomeStyle(View view) {
        HomeStyleSettingActivity.start(this);
    }

    public void toVIP(View view) {
        VIPActivity.start(this);
    }

    public void toTempVIP(View view) {
        TemporaryVIPActivity.start(this);
    }

    public void toFuture(View view) {
        FutureActivity.start(this);
    }

    public void toHelp(View view) {
        HelpActivity.start(this);
    }

    public void toFeedback(View view) {
        // ACTION_SEND with the "message/rfc822" type limits the chooser to apps that accept
        // email-style messages.
        Intent intent = new Intent(Intent.ACTION_SEND);
        // EXTRA_EMAIL expects a String array, so the single contact address from the repository is
        // wrapped in one.
        String[] mailto = {NotificationRepository.InstanceHolder.instance.contactEmail};
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, mailto);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback By " + getString(StringResources.app_name));
        // The chooser is shown each time rather than a remembered default, and it is started with
        // request code 1001.
        startActivityForResult(Intent.createChooser(intent, "Choose Email"), 1001);
    }
}
