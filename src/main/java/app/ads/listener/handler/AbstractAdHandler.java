/*
 * Base for handlers that pass ad events on to the lifecycle listener taken from the request
 * config. That listener is read once in the constructor and may be null. Each forwarding method
 * checks for null first, and placeholder and reward events go only to a listener that implements
 * the matching sub-interface. Load success, error and setCallback are not defined here, so each
 * subclass decides how a result reaches its callback.
 */
package app.ads.listener.handler;

import ad.core.ViewContainer;
import ad.loader.Loadable;
import ad.model.Ad2;
import ad.model.RewardedAd2;
import ad.request.BaseAdRequest;
import app.ads.listener.AdLifecycleListener;
import app.ads.listener.AdPlaceListener;
import app.ads.listener.RewardAdListener;

public abstract class AbstractAdHandler implements CallbackAwareAdListener {

    public final Loadable slot;
    public final BaseAdRequest config;

    public final AdLifecycleListener listener;

    public AbstractAdHandler(Loadable slot, BaseAdRequest config) {
        this.slot = slot;
        this.config = config;
        this.listener = config.listener;
    }

    @Override
    public void onReady() {
        if (this.listener != null) {
            listener.onReady();
        }
    }

    @Override
    public void onAdClick(Ad2 ad) {
        if (this.listener != null) {
            listener.onClicked(ad);
        }
    }

    @Override
    public void onAdClosed(Ad2 ad) {
        if (listener != null) {
            listener.onClosed(ad);
        }
    }

    @Override
    public void onAdRequest(Ad2 ad) {
        if (listener != null) {
            listener.onRequested(ad);
        }
    }

    @Override
    public void onAddSpaceToAdLayout(ViewContainer adLayout) {
        // instanceof is false for null, so this check also covers a missing listener.
        if (listener instanceof AdPlaceListener) {
            ((AdPlaceListener) listener).onPlaceholderReady(adLayout);
        }
    }

    @Override
    public void onAdShow(Ad2 ad) {
        if (listener != null) {
            listener.onShown(ad);
        }
    }

    @Override
    public void onReward(RewardedAd2 ad, Object payload) {
        if (listener instanceof RewardAdListener) {
            ((RewardAdListener) listener).onReward(ad, payload);
        }
    }

}
