/*
 * Edits one app's notification settings for the package named in the "key_pkg" extra. onCreate
 * reads the current values from HistoryUtils.appInfo into a master switch and two sub-switches,
 * then attaches one listener to all three. Each change writes straight to the
 * NotificationRepository singleton. The master switch also recolours the sub-setting labels and
 * forces both sub-switches to its own value, which re-enters the listener for each switch that
 * changes.
 */
package net.garvovio.notification.core.ui.setting.apps;

import app.analytics.AnalyticsTracker;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.bumptech.glide.Glide;

import com.ralledex.freebooster.AppUtils;

import app.notify.history.core.R;
import app.notification2.NotificationRepository;
import app.notify.ui.dialog.LoadingActivity;
import app.icon.AppInfo;
import app.icon.PackageModel;
import lib.notify.history.core.util.HistoryUtils;

public class AppItemSettingActivity extends LoadingActivity implements CompoundButton.OnCheckedChangeListener {

    public String packageName;

    public ImageView appIcon;
    public TextView appNameView;
    public SwitchCompat selectSwitch;
    public TextView receiverTitleView;
    public TextView receiverInfoView;
    public SwitchCompat receiverSwitch;
    public TextView notifyTitleView;
    public TextView notifyInfoView;
    public SwitchCompat notifySwitch;


    public static void start(Context context, String packageName) {
        Intent starter = new Intent(context, AppItemSettingActivity.class);
        // An empty name is left out, and onCreate then finishes at once, so the screen opens and
        // closes.
        if (!TextUtils.isEmpty(packageName)) {
            starter.putExtra("key_pkg", packageName);
        }
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout._history_activity_setting_app);

        packageName = getIntent().getStringExtra("key_pkg");
        // The return keeps the rest of onCreate from looking up views and app info for a missing
        // package.
        if (TextUtils.isEmpty(packageName)) {
            finish();
            return;
        }

        AppUtils.drawBehindStatusBar(this);
        AppUtils.setWhiteStatusBarIcons(this, false);
        AppUtils.padBelowStatusBar(findViewById(R.id.cl_title));

        appIcon = findViewById(R.id.iv_app);
        appNameView = findViewById(R.id.tv_app);
        selectSwitch = findViewById(R.id.sw_select);
        receiverTitleView = findViewById(R.id.tv_set_receiver);
        receiverInfoView = findViewById(R.id.tv_set_receiver_info);
        receiverSwitch = findViewById(R.id.sw_select_receiver);
        notifyTitleView = findViewById(R.id.tv_set_notify);
        notifyInfoView = findViewById(R.id.tv_set_notify_info);
        notifySwitch = findViewById(R.id.sw_select_notify);

        AppInfo appInfo = HistoryUtils.appInfo(this, packageName);

        Glide.with(this)
                .load(new PackageModel(appInfo.packageName))
        .into(appIcon);

        appNameView.setText(String.valueOf(appInfo.label));
        selectSwitch.setChecked(appInfo.enabled);
        receiverSwitch.setChecked(appInfo.receiverEnabled);
        notifySwitch.setChecked(appInfo.notifyEnabled);
        // Sub-setting labels are greyed only for a disabled app; an enabled app keeps the layout's
        // colours.
        if (!appInfo.enabled) {
            receiverTitleView.setTextColor(Color.parseColor("#EEEEEE"));
            receiverInfoView.setTextColor(Color.parseColor("#EEEEEE"));
            notifyTitleView.setTextColor(Color.parseColor("#EEEEEE"));
            notifyInfoView.setTextColor(Color.parseColor("#EEEEEE"));
        }

        // Listeners are attached after the initial setChecked calls, so loading the saved values
        // does not write them back to the repository.
        selectSwitch.setOnCheckedChangeListener(this);
        receiverSwitch.setOnCheckedChangeListener(this);
        notifySwitch.setOnCheckedChangeListener(this);

        AnalyticsTracker.getInstance().logEvent("setting_app_pv", null);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == selectSwitch) {
            // Turning the app on restores a dark title and a grey info colour; turning it off uses
            // the same light colour for all four labels.
            receiverTitleView.setTextColor(Color.parseColor(isChecked ? "#333333" : "#EEEEEE"));
            receiverInfoView.setTextColor(Color.parseColor(isChecked ? "#999999" : "#EEEEEE"));
            notifyTitleView.setTextColor(Color.parseColor(isChecked ? "#333333" : "#EEEEEE"));
            notifyInfoView.setTextColor(Color.parseColor(isChecked ? "#999999" : "#EEEEEE"));
            // The master write comes first, and the setChecked calls below re-enter this listener
            // only for a switch whose state changes. For example, switching off an app with
            // receiver on and notify off calls setAllEnabled(false) and then
            // setReceiverEnabled(false); notifySwitch is already off, so setNotifyEnabled is not
            // called.
            NotificationRepository.InstanceHolder.instance.setAllEnabled(packageName, isChecked);
            receiverSwitch.setChecked(isChecked);
            notifySwitch.setChecked(isChecked);
        } else if (buttonView == receiverSwitch) {
            // A sub-switch writes only its own flag and leaves the master switch and the label
            // colours as they are.
            NotificationRepository.InstanceHolder.instance.setReceiverEnabled(packageName, isChecked);
        } else if (buttonView == notifySwitch) {
            NotificationRepository.InstanceHolder.instance.setNotifyEnabled(packageName, isChecked);
        }
    }

    @Override
    public void onBackPressed() {
        toBack(null);
    }

    public void toBack(View upView) {
        // Unlike the analysis screen, back closes this screen at once without an ad.
        finish();
    }
}
