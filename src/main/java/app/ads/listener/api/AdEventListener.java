package app.ads.listener.api;

import app.ads.listener.FullAdListener;
import app.ads.listener.NativeAdListener2;
import app.ads.listener.RewardAdListener;
import app.ads.listener.VideoAdListener;

/**
 * Combines all listener roles in a single type.
 */
public interface AdEventListener extends VideoAdListener,
        FullAdListener,
        NativeAdListener2,
        RewardAdListener {
}
