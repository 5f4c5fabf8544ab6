package app.ads.listener.handler;

import app.ad.strategy.AdRequestListener;
import app.ads.listener.api.AdEventListener;

/**
 * Listener that takes the callback notified when the ad loads or fails.
 */
public interface CallbackAwareAdListener extends AdEventListener {
    /**
     * The shown handlers call the callback without a null check, so set it before loading.
     */
    void setCallback(AdRequestListener callback);
}
