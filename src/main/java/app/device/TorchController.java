/*
 * Keeps one lazily created torch controller and a flag for the last requested state. activate and
 * deactivate set the flag and then call the subclass hook that drives the hardware.
 */
package app.device;

import android.content.Context;

public abstract class TorchController {

    public static TorchController instance = null;

    public Context context;

    public boolean enabled;

    /**
     * The first call creates a Camera2TorchController, and later calls return the same object.
     */
    public static TorchController getInstance() {

        if (instance == null) {
            synchronized (TorchController.class) {
                if (instance == null) {
                    instance = new Camera2TorchController();
                }
            }
        }

        return instance;
    }

    /**
     * Synchronized, so the flag change and the hook run together with respect to other activate or
     * deactivate calls on this object. The flag is set first, so it records the request even if
     * the hook fails.
     */
    public synchronized void deactivate() {
        enabled = false;
        onDeactivate();
    }

    public synchronized void activate() {
        enabled = true;
        onActivate();
    }

    public abstract void onDeactivate();

    public abstract void onActivate();

}
