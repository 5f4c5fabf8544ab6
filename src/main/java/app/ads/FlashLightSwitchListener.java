/*
 * Links a Switch toggle to the shared TorchController. Turning it on activates the torch and
 * turning it off deactivates it, and in both cases the activity's flash image takes the switch's
 * state as its selected state.
 */
package app.ads;

import com.ralledex.freebooster.FlashLightActivity;
import com.ralledex.freebooster.view.Switch;

import app.device.TorchController;

public class FlashLightSwitchListener implements Switch.OnSwitchListener {

    public final FlashLightActivity activity;

    public FlashLightSwitchListener(final FlashLightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchChanged(Switch view, boolean on) {
        if (on) {
            TorchController.getInstance().activate();
        } else {
            TorchController.getInstance().deactivate();
        }
        activity.flashImage.setSelected(on);
    }


}
