package app.ads.loader

import ad.loader.LoadableAd
import ad.model.AbstractAd
import app.ads.banner.AdMobBannerAd
import app.ads.interstitial.AdMobInterstitialAd
import app.ads.nativead.NativeAd2
import app.ads.rewarded.RewardedVideoAd2
import ad.request.BaseAdRequest
import ad.request.InterstitialRequest
import ad.request.NativeRequest
import ad.request.NullAdRequest
import ad.request.RewardedRequest

class AdMobAdLoader(private val adConfig: BaseAdRequest) : LoadableAd(adConfig) {
    override fun loadAd() {
        // The listener is assigned before the ad object is built.
        adConfig.listener = loader
        // This when has no else, so it compiles only while these four types are every
        // BaseAdRequest subtype. A new subtype must get a branch here.
        val ad: AbstractAd = when (adConfig) {
            is NativeRequest -> NativeAd2(adConfig)
            is NullAdRequest -> AdMobBannerAd(adConfig)
            is InterstitialRequest -> AdMobInterstitialAd(adConfig)
            is RewardedRequest -> RewardedVideoAd2(adConfig)
        }
        this.ad = ad
        ad.show()
    }
}
