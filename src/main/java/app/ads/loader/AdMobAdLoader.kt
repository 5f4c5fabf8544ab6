/*
 * Picks the AdMob ad class that matches the request's subtype, keeps it in ad and calls show() to
 * start it.
 */
package app.ads.loader

import ad.loader.LoadableAd
import ad.model.AbstractAd
import app.ads.banner.AdMobBannerAd
import app.ads.interstitial.AdMobInterstitialAd
import app.ads.nativead.AdMobNativeAd
import app.ads.rewarded.AdMobRewardedAd
import ad.request.BaseAdRequest
import ad.request.InterstitialRequest
import ad.request.NativeRequest
import ad.request.NullAdRequest
import ad.request.RewardedRequest

class AdMobAdLoader(private val adConfig: BaseAdRequest) : LoadableAd(adConfig) {
    override fun loadAd() {
        // Set before the ad is built, so the new ad finds handler already on the request.
        adConfig.listener = handler
        val ad: AbstractAd = when (adConfig) {
            is NativeRequest -> AdMobNativeAd(adConfig)
            is NullAdRequest -> AdMobBannerAd(adConfig)
            is InterstitialRequest -> AdMobInterstitialAd(adConfig)
            is RewardedRequest -> AdMobRewardedAd(adConfig)
        }
        this.ad = ad
        // For the banner and interstitial classes, show() starts a load rather than displaying
        // anything.
        ad.show()
    }
}
