/*
 * Front of the handler chain. Each event is first logged with the source tag by the initial
 * pre-listener, then passed to an inner handler chosen once from the slot's load method, then
 * passed to any post-listeners. The inner handler forwards events to the config listener and
 * reports the load result to the callback given by setCallback. The volatile started flag admits
 * only one request. A load success or an error also sets it, so a request that arrives after a
 * result is dropped.
 */
package app.ads.listener.handler;

import ad.core.ViewContainer;
import ad.loader.Loadable;
import ad.model.AdLoadError;
import ad.model.Ad2;
import ad.model.RewardedAd2;
import ad.request.BaseAdRequest;
import app.ad.strategy.AdRequestListener;
import app.ads.listener.RewardAdListener;
import app.ads.listener.api.AdEventListener;
import app.ads.listener.logging.LoggingAdListener;

import java.util.ArrayList;
import java.util.List;

public class ChainedAdHandler implements CallbackAwareAdListener {

    public final List<AdEventListener> preListeners = new ArrayList<>();

    public final List<AdEventListener> postListeners = new ArrayList<>();

    /**
     * Either a SynchronousAdHandler or a TimeoutAdHandler. It is fixed in the constructor and
     * receives every event after the pre-listeners.
     */
    public CallbackAwareAdListener handler;

    /**
     * Volatile, so a flag written by a callback on one thread is seen by calls on another. For
     * example, after onAdRequest has run once, a second onAdRequest finds started true and none of
     * the three steps runs.
     */
    public volatile boolean started = false;

    /**
     * Load success and error pass only while this is false.
     */
    public volatile boolean finished = false;

    public ChainedAdHandler(Loadable slot, BaseAdRequest config) {
        // For example, a load method of 2 gives a SynchronousAdHandler. A load method of 1 or 3
        // gives a TimeoutAdHandler, which posts a timeout on the first request.
        int loadMethod = slot.getLoadMethod();
        // Load methods 2 and 4 use the handler without a timeout
        if (loadMethod == 2 || loadMethod == 4) {
            handler = new SynchronousAdHandler(slot, config);
        } else {
            handler = new TimeoutAdHandler(slot, config);
        }
        preListeners.add(new LoggingAdListener(true));
    }

    @Override
    public void setCallback(AdRequestListener callback) {
        // The callback is stored in the inner handler, not here. It must be set before a result
        // arrives, because the inner handler calls it without a null check.
        handler.setCallback(callback);
    }

    @Override
    public void onAdClick(Ad2 ad) {
        for (AdEventListener listener : preListeners) {
            listener.onAdClick(ad);
        }
        handler.onAdClick(ad);
        for (AdEventListener listener : postListeners) {
            listener.onAdClick(ad);
        }
    }

    @Override
    public void onAdLoadSuccess(Ad2 ad) {
        if (!finished) {
            started = true;
            for (AdEventListener listener : preListeners) {
                listener.onAdLoadSuccess(ad);
            }
            handler.onAdLoadSuccess(ad);
            for (AdEventListener listener : postListeners) {
                listener.onAdLoadSuccess(ad);
            }
        }
    }

    @Override
    public void onAdClosed(Ad2 ad) {
        for (AdEventListener listener : preListeners) {
            listener.onAdClosed(ad);
        }
        handler.onAdClosed(ad);
        for (AdEventListener listener : postListeners) {
            listener.onAdClosed(ad);
        }
    }

    @Override
    public void onAdRequest(Ad2 ad) {
        if (!started) {
            started = true;
            for (AdEventListener listener : preListeners) {
                listener.onAdRequest(ad);
            }
            handler.onAdRequest(ad);
            for (AdEventListener listener : postListeners) {
                listener.onAdRequest(ad);
            }
        }
    }

    @Override
    public void onReady() {
        for (AdEventListener listener : preListeners) {
            listener.onReady();
        }
        handler.onReady();
        for (AdEventListener listener : postListeners) {
            listener.onReady();
        }
    }

    @Override
    public void onAddSpaceToAdLayout(ViewContainer adLayout) {
        for (AdEventListener listener : preListeners) {
            listener.onAddSpaceToAdLayout(adLayout);
        }
        handler.onAddSpaceToAdLayout(adLayout);
        for (AdEventListener listener : postListeners) {
            listener.onAddSpaceToAdLayout(adLayout);
        }
    }

    @Override
    public void onError(AdLoadError error) {
        if (!finished) {
            started = true;
            for (AdEventListener listener : preListeners) {
                listener.onError(error);
            }
            handler.onError(error);
            for (AdEventListener listener : postListeners) {
                listener.onError(error);
            }
        }
    }

    /**
     * Unlike the load events, show events are not deduplicated at this level.
     */
    @Override
    public void onAdShow(Ad2 ad) {
        for (AdEventListener listener : preListeners) {
            listener.onAdShow(ad);
        }
        handler.onAdShow(ad);
        for (AdEventListener listener : postListeners) {
            listener.onAdShow(ad);
        }
    }

    @Override
    public void onReward(RewardedAd2 ad, Object payload) {
        for (AdEventListener listener : preListeners) {
            listener.onReward(ad, payload);
        }
        if (handler instanceof RewardAdListener) {
            ((RewardAdListener) handler).onReward(ad, payload);
        }
        for (AdEventListener listener : postListeners) {
            listener.onReward(ad, payload);
        }
    }
}
