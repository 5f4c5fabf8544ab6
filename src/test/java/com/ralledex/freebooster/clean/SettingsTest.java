/*
 * Checks the settings screen's notification switch. Turning it off greys the cards to alpha 0.4
 * and makes them unclickable, and turning it on restores alpha 1 and clickability. A reopened
 * screen must restore both the switch and the grey, checked here on ll_help.
 */
package com.ralledex.freebooster.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;


import com.ralledex.freebooster.R;
import com.ralledex.freebooster.ui.settings.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void notificationSwitchGreysTheCardsAndIsKept() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        SwitchCompat select = settings.findViewById(R.id.sw_select);
        View apps = settings.findViewById(R.id.ll_apps);
        // The starting state is read rather than assumed, so the test holds whichever default the
        // screen has.
        boolean on = select.isChecked();
        select.performClick();
        // If the switch was on, the click turns it off and the card is greyed; if it was off, the
        // card is shown at full alpha.
        assertEquals(on ? 0.4f : 1f, apps.getAlpha(), 0f);
        assertEquals(!on, apps.isClickable());

        // A new screen must read the stored switch state, not the default.
        SettingActivity reopened = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(!on, ((SwitchCompat) reopened.findViewById(R.id.sw_select)).isChecked());
        assertEquals(on ? 0.4f : 1f, reopened.findViewById(R.id.ll_help).getAlpha(), 0f);
    }
}
