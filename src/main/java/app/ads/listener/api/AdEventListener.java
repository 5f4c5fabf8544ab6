package app.ads.listener.api;

import ad.core.ViewContainer;
import ad.model.Ad2;
import ad.model.AdLoadError;
import ad.model.RewardedAd2;
import app.ads.listener.BannerAdListener;
import app.ads.listener.InterstitialAdListener;
import app.ads.listener.RewardAdListener;
import app.ads.listener.ViewAdListener;

/**
 * Combines all listener roles in a single type. The ads report events under the AdLifecycleListener
 * names; each one is passed on to the handler method of that event (AdListenerDispatcher codes
 * 9 to 17).
 */
public interface AdEventListener extends ViewAdListener,
        BannerAdListener,
        InterstitialAdListener,
        RewardAdListener {

    void onReady();

    void onAdClick(Ad2 ad);

    void onAdLoadSuccess(Ad2 ad);

    void onAdClosed(Ad2 ad);

    void onAdRequest(Ad2 ad);

    void onAddSpaceToAdLayout(ViewContainer adLayout);

    void onError(AdLoadError error);

    void onAdShow(Ad2 ad);

    void onReward(RewardedAd2 ad, Object payload);

    @Override
    default void onRequested(Ad2 ad) {
        onAdRequest(ad);
    }

    @Override
    default void onLoaded(Ad2 ad) {
        onAdLoadSuccess(ad);
    }

    @Override
    default void onShown(Ad2 ad) {
        onAdShow(ad);
    }

    @Override
    default void onClicked(Ad2 ad) {
        onAdClick(ad);
    }

    @Override
    default void onClosed(Ad2 ad) {
        onAdClosed(ad);
    }

    @Override
    default void onPlaceholderReady(ViewContainer adLayout) {
        onAddSpaceToAdLayout(adLayout);
    }
}
