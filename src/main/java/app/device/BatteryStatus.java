/*
 * Reads a battery Intent once, at construction, and stores its temperature extra in a public
 * field; a null Intent is rejected before anything is read.
 */
package app.device;

import android.content.Intent;
import android.os.BatteryManager;

public final class BatteryStatus {

    public int temperature;

    public BatteryStatus(Intent intent, BatteryCallback callback) {
        // The explicit throw stops construction before update runs, so no object ever exists with
        // a temperature that did not come from an Intent.
        if (intent == null) {
            throw new NullPointerException("获取到的电池Intent 信息为空");
        }

        this.update(intent);
    }

    private void update(Intent intent) {

        // Only the temperature is kept; the other extras are read and discarded.
        intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
        intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 1);
        intent.getBooleanExtra(BatteryManager.EXTRA_PRESENT, false);
        intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
        intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
        intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
        // An Intent without this extra yields 0, which cannot be told apart from a real reading of
        // 0.
        temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
        intent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
    }

}
