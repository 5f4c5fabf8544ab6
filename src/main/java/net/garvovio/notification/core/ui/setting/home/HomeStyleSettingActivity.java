package net.garvovio.notification.core.ui.setting.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.analytics.AnalyticsTracker;
import app.notify.ui.dialog.LoadingActivity;

import l.b.k.k_2;

import app.notification2.LayoutResources;
import app.notification2.ViewIds;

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
        k_2.i.c(this);
        k_2.i.a(this, false);
        k_2.i.a((View) findViewById(ViewIds.cl_title));

        groupSwitch = findViewById(ViewIds.sw_group);
        // The stored state is set before the listener is attached, so this setChecked does not
        // write it back.
        groupSwitch.setChecked(b.f.b.c.u.u.c(this));
        groupSwitch.setOnCheckedChangeListener(this);

        AnalyticsTracker.getInstance().logEvent("setting_style_pv", null);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle is saved under IS_GROUP_APP in _history_config. apply() writes
        // asynchronously.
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
