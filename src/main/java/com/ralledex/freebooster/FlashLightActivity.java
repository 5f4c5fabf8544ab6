/*
 * Shows the flashlight screen: inflates its layout, stores the flash image and switch in public
 * fields, passes switch changes to a FlashLightSwitchListener given this activity, then makes the
 * main UI visible.
 */
package com.ralledex.freebooster;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import app.ads.FlashLightSwitchListener;
import app.res.LayoutIds;
import app.res.ViewIds;

import com.ralledex.freebooster.view.Switch;

import androidx.appcompat.app.AppCompatActivity;

public class FlashLightActivity extends AppCompatActivity {
    public ImageView flashImage;
    public Switch flashSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_flashlight);
        this.flashImage = findViewById(ViewIds.iv_open_flash);

        // Both fields are assigned before the listener is attached.
        this.flashSwitch = findViewById(ViewIds.app_switch);
        this.flashSwitch.setOnSwitchChangeListener(new FlashLightSwitchListener(this));
        findViewById(ViewIds.main_ui).setVisibility(View.VISIBLE);
    }
}
