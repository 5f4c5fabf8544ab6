/*
 * Wraps one AdLifecycleListener and fans each event out in three steps: every pre-listener, then
 * the delegate under its lifecycle method name, then every post-listener. The pre-listeners start
 * with a LoggingAdListener that logs with the destination tag, and callers can add more hooks to
 * either public list before events arrive. The finished flag is shared by load success and error,
 * so only the first of those two results is passed on. The shown flag lets only the first show
 * event through.
 */
package app.ads.listener.chain;

import ad.core.ViewContainer;
import ad.model.AdLoadError;
import ad.model.Ad2;
import ad.model.RewardedAd2;
import app.ads.listener.AdLifecycleListener;
import app.ads.listener.AdPlaceListener;
import app.ads.listener.RewardAdListener;
import app.ads.listener.api.AdEventListener;
import app.ads.listener.logging.LoggingAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Bridge that decorates an {@link AdLifecycleListener} with optional pre- and post-hooks.
 * The hooks do not own the listener lifecycle; they only observe events.
 */
public class CompositeAdListener implements AdEventListener {

    /**
     * Hooks run in list order. The pre list already holds the logger added by the constructor, and
     * nothing in this class removes entries.
     */
    public final List<AdEventListener> preListeners = new ArrayList<>();
    public final List<AdEventListener> postListeners = new ArrayList<>();

    public AdLifecycleListener delegate;

    /**
     * Set by the first onAdShow. Later show events are dropped for all three steps, not just for
     * the delegate.
     */
    public boolean shown;

    /**
     * Shared by onAdLoadSuccess and onError: whichever arrives first sets it, and the other result
     * is ignored along with any repeat. For example, a load success followed by an error reaches
     * the delegate only as onLoaded.
     */
    public boolean finished = false;

    public CompositeAdListener(AdLifecycleListener delegate) {
        this.delegate = delegate;
        preListeners.add(new LoggingAdListener(false));
    }

    @Override
    public void onReady() {
        for (AdEventListener listener : preListeners) {
            listener.onReady();
        }
        delegate.onReady();
        for (AdEventListener listener : postListeners) {
            listener.onReady();
        }
    }

    @Override
    public void onAdClick(Ad2 ad) {
        for (AdEventListener listener : preListeners) {
            listener.onAdClick(ad);
        }
        // Delegate calls use the AdLifecycleListener names, so onAdClick reaches the delegate as
        // onClicked.
        delegate.onClicked(ad);
        for (AdEventListener listener : postListeners) {
            listener.onAdClick(ad);
        }
    }

    @Override
    public void onAdLoadSuccess(Ad2 ad) {
        if (!finished) {
            finished = true;
            for (AdEventListener listener : preListeners) {
                listener.onAdLoadSuccess(ad);
            }
            delegate.onLoaded(ad);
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
        delegate.onClosed(ad);
        for (AdEventListener listener : postListeners) {
            listener.onAdClosed(ad);
        }
    }

    @Override
    public void onAdRequest(Ad2 ad) {
        for (AdEventListener listener : preListeners) {
            listener.onAdRequest(ad);
        }
        delegate.onRequested(ad);
        for (AdEventListener listener : postListeners) {
            listener.onAdRequest(ad);
        }
    }

    @Override
    public void onAddSpaceToAdLayout(ViewContainer adLayout) {
        for (AdEventListener listener : preListeners) {
            listener.onAddSpaceToAdLayout(adLayout);
        }
        // The placeholder event goes only to a delegate that also implements AdPlaceListener. For
        // other delegates the middle step is skipped, but both hook lists still run.
        if (delegate instanceof AdPlaceListener) {
            ((AdPlaceListener) delegate).onPlaceholderReady(adLayout);
        }
        for (AdEventListener listener : postListeners) {
            listener.onAddSpaceToAdLayout(adLayout);
        }
    }

    @Override
    public void onError(AdLoadError error) {
        if (!finished) {
            finished = true;
            for (AdEventListener listener : preListeners) {
                listener.onError(error);
            }
            delegate.onError(error);
            for (AdEventListener listener : postListeners) {
                listener.onError(error);
            }
        }
    }

    @Override
    public void onAdShow(Ad2 ad) {
        if (!shown) {
            shown = true;
            for (AdEventListener listener : preListeners) {
                listener.onAdShow(ad);
            }
            delegate.onShown(ad);
            for (AdEventListener listener : postListeners) {
                listener.onAdShow(ad);
            }
        }
    }

    @Override
    public void onReward(RewardedAd2 ad, Object payload) {
        for (AdEventListener listener : preListeners) {
            listener.onReward(ad, payload);
        }
        // Rewards follow the same rule: a delegate that is not a RewardAdListener gets nothing,
        // while both hook lists are still notified.
        if (delegate instanceof RewardAdListener) {
            ((RewardAdListener) delegate).onReward(ad, payload);
        }
        for (AdEventListener listener : postListeners) {
            listener.onReward(ad, payload);
        }
    }
}
