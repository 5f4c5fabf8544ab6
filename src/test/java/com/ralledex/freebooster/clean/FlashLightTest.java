/*
 * Registers one back-facing camera with a flash in the shadow CameraManager under id "0". It then
 * checks that each click on the flashlight switch flips that camera's torch mode, and that the
 * switching-on click also selects the flash image. The two characteristics are set before the
 * activity is built, so the camera is already listed when the screen looks for one.
 */
package com.ralledex.freebooster.clean;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;

import com.ralledex.freebooster.FlashLightActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class FlashLightTest {

    @Test
    public void switchTurnsTheBackTorchOnAndOff() throws Exception {
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraMetadata.LENS_FACING_BACK);
        shadowOf(cameras).addCamera("0", back);

        FlashLightActivity activity = Robolectric.buildActivity(FlashLightActivity.class).setup().get();
        activity.flashSwitch.performClick();
        // Torch mode is read by the same id "0" the camera was added under.
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertTrue(activity.flashImage.isSelected());

        // A second click must turn the same torch off again.
        activity.flashSwitch.performClick();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }
}
