/*
 * Checks when the rating dialog appears and what its buttons store in _junk_clean. After
 * MainActivity has been opened four times, Back shows the dialog. The star button stores flag 1
 * and a later-trigger time. The feedback button on a second, hand-built dialog stores flag 2 and
 * starts a chooser.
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


import app.ads.RatingDialogListener;
import app.rating.RatingDialog;

import com.ralledex.freebooster.MainActivity;
import com.ralledex.freebooster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void ratingDialogShowsAfterMoreThanThreeOpensAndEachButtonSavesItsFlag() {
        // MainActivity reads the sticky battery broadcast when built, so one is planted first.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_TEMPERATURE, 300));
        SharedPreferences prefs = app.getSharedPreferences("_junk_clean", 0);
        // Three opens first, so the build below is the fourth.
        for (int open = 1; open <= 3; open++) {
            Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        MainActivity third = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the fourth open: this Back shows the dialog
        third.onBackPressed();
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.starView.performClick();
        assertEquals(1, prefs.getInt("show_rating_flag", 0));
        // Only a positive value is checked, because the stored time comes from the clock.
        assertTrue(prefs.getLong("show_rating_flag_later_trigger_time", 0) > 0);

        // A dialog is built directly with a listener, so the feedback button can be tried without
        // meeting the open-count condition again.
        RatingDialog again = new RatingDialog(third);
        again.listener = new RatingDialogListener();
        again.show();
        again.feedbackView.performClick();
        assertEquals(2, prefs.getInt("show_rating_flag", 0));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
    }
}
