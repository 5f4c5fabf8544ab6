/*
 * Switches the torch of every back-facing camera that has a flash, using the camera2 CameraManager
 * reached through the inherited context field. TorchController's activate and deactivate call the
 * hooks here, and each hook calls setTorch with true or false. Any failure is caught and printed,
 * so callers never see an exception.
 */
package app.device;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;

public class Camera2TorchController extends TorchController {

    @TargetApi(24)
    public void setTorch(boolean enable) {
        try {

            // context is the field inherited from TorchController and must be assigned before this
            // runs; if it is null, the exception lands in the catch.
            final CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

            final String[] cameraIdList = manager.getCameraIdList();
            for (String camera : cameraIdList) {
                final CameraCharacteristics chars = manager.getCameraCharacteristics(camera);
                final Boolean flashAvailable = chars.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                final Integer facing = chars.get(CameraCharacteristics.LENS_FACING);
                // The characteristics are boxed and may be absent, so both are null-checked before
                // unboxing; a device with two back cameras that have flash toggles both.
                if (flashAvailable != null && flashAvailable && facing != null && facing == CameraMetadata.LENS_FACING_BACK) {
                    manager.setTorchMode(camera, enable);
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDeactivate() {
        setTorch(false);
    }

    @Override
    public void onActivate() {
        setTorch(true);
    }

}
