/*
 * About screen that shows this app's version name, a privacy text whose links respond to taps, and
 * the repository's app icon, then logs a page view. Everything happens once in onCreate, and
 * toBack just closes the screen.
 */
package net.garvovio.notification.core.ui.setting.about;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralledex.freebooster.AppUtils;

import app.analytics.AnalyticsTracker;
import app.notification2.LayoutResources;
import app.notification2.StringResources;
import app.notification2.ViewIds;
import app.notification2.NotificationRepository;
import app.notify.ui.dialog.LoadingActivity;

public class AboutActivity extends LoadingActivity {
    public TextView copyrightView;

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources._history_activity_setting_about);

        AppUtils.drawBehindStatusBar(this);
        AppUtils.setWhiteStatusBarIcons(this, false);
        AppUtils.padBelowStatusBar(findViewById(ViewIds.cl_title));

        PackageManager pm = getPackageManager();
        // The version lookup is skipped when no PackageManager is returned.
        if (null != pm) {
            PackageInfo pi = null;
            try {
                pi = pm.getPackageInfo(getPackageName(), 0);
                TextView versionView = findViewById(ViewIds.tv_about_version);
                // Set only when the lookup succeeds; on NameNotFoundException the view keeps the
                // text from its layout.
                versionView.setText(pi.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        copyrightView = findViewById(ViewIds.tv_copyright);
        CharSequence privacyInfo = AppUtils.privacyText(this, StringResources._privacy_about_privacy_info);
        copyrightView.setText(privacyInfo);
        // Without LinkMovementMethod, link spans in the privacy text would be drawn but would not
        // react to taps.
        copyrightView.setMovementMethod(LinkMovementMethod.getInstance());

        ImageView appIconView = findViewById(ViewIds.iv_app);
        appIconView.setImageResource(NotificationRepository.InstanceHolder.instance.appIconId);
        AnalyticsTracker.getInstance().logEvent("setting_about_pv", null);
    }

    public void toBack(View v){
        finish();
    }
}
