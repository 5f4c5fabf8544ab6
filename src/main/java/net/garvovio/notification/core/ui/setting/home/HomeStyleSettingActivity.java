/*
 * Shows one switch for the group-by-app option and writes every toggle straight to shared
 * preferences. The switch takes its starting state from HistoryUtils.isGroupByApp before this
 * activity is attached as its listener. After that, each change goes through onCheckedChanged.
 */
package net.garvovio.notification.core.ui.setting.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.analytics.AnalyticsTracker;
import app.notify.ui.dialog.LoadingActivity;

import com.ralledex.freebooster.AppUtils;

import app.notification2.LayoutResources;
import app.notification2.ViewIds;
import lib.notify.history.core.util.HistoryUtils;

public class HomeStyleSettingActivity extends LoadingActivity implements CompoundButton.OnCheckedChangeListener {

    public SwitchCompat groupSwitch;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HomeStyleSettingActivity.class));
    }

    @Override
    public void onBackPressed() {
        toBack(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources._history_activity_setting_home_style);
        AppUtils.drawBehindStatusBar(this);
        AppUtils.setWhiteStatusBarIcons(this, false);
        AppUtils.padBelowStatusBar(findViewById(ViewIds.cl_title));

        groupSwitch = findViewById(ViewIds.sw_group);
        // Setting the checked state before attaching the listener keeps this starting value from
        // being written back as a change.
        groupSwitch.setChecked(HistoryUtils.isGroupByApp(this));
        groupSwitch.setOnCheckedChangeListener(this);

        AnalyticsTracker.getInstance().logEvent("setting_style_pv", null);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // apply commits in the background without a result. The initial state is read through
        // HistoryUtils, so that read and this file and key must refer to the same stored value.
        getSharedPreferences("_history_config", MODE_PRIVATE)
                .edit()
                .putBoolean("IS_GROUP_APP",
                        isChecked)
                .apply();
    }

    public void toBack(View view) {
        finish();
    }
}
