/*
 * Checks that a result screen cleans up when no ad network fills a request: the native ad slot is
 * hidden, and no interstitial is kept for later display.
 */
package com.ralledex.freebooster.ui.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import com.ralledex.freebooster.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ads of a result screen when no platform fills. */
@RunWith(RobolectricTestRunner.class)
public class ResultAdTest {

    @Test
    public void noFillHidesTheNativeSlotAndHoldsNoInterstitial() throws Exception {
        CpuResultActivity activity = Robolectric.buildActivity(CpuResultActivity.class).setup().get();
        View slot = activity.findViewById(R.id.adContainer);
        // the native chain (100020) and the interstitial chain (100024) end on the main looper
        for (int i = 0; i < 250 && slot.getVisibility() != View.GONE; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives work running off the main thread time to post its result before the
            // next idle.
            Thread.sleep(20);
        }

        assertEquals(View.GONE, slot.getVisibility());
        assertNull(activity.getAdHolder());
    }
}
