package app.ads;

import com.ralledex.freebooster.FlashLightActivity;
import com.ralledex.freebooster.view.Switch;

public class FlashLightSwitchListener implements Switch.OnSwitchListener {

    /**
     * Set once from the constructor; the final field cannot be reassigned.
     */
    public final FlashLightActivity activity;

    public FlashLightSwitchListener(final FlashLightActivity activity) {
        this.activity = activity;
    }


}
