/*
 * Starts one Facebook ad for a request. loadAd picks the adapter class by request type, records it
 * as the loader's ad, and starts it. The adapter's callbacks reach this loader through the
 * request's listener.
 */
package app.ads.facebook

import ad.loader.LoadableAd
import ad.request.BaseAdRequest
import ad.request.InterstitialRequest
import ad.request.NativeRequest
import ad.request.NullAdRequest
import ad.request.RewardedRequest
import app.ads.banner.FacebookBannerAd
import app.ads.facebook.interstitial.InterstitialAdapter
import app.ads.facebook.nativead.NativeAdAdapter
import app.ads.rewarded.RewardedVideoAdapter

class FacebookAdLoader(private val adConfig: BaseAdRequest):LoadableAd(adConfig){

    override fun loadAd() {
        // Inside apply, this is the request, so listener is the request's field and the loader is
        // reached through this@FacebookAdLoader.
        adConfig.apply {
            // Adapter callbacks go through the request's listener, so it is pointed at this loader's
            // handler before any adapter is built.
            listener=this@FacebookAdLoader.handler
            // Used as an expression, this when must cover every request type; a NullAdRequest is
            // served as a banner.
            val adapter=when(adConfig){
                is NativeRequest->{
                    NativeAdAdapter(adConfig)
                }
                is NullAdRequest->{
                    FacebookBannerAd(adConfig)
                }
                is InterstitialRequest->{
                    InterstitialAdapter(adConfig)
                }
                is RewardedRequest->{
                    RewardedVideoAdapter(adConfig)
                }
            }
            // handler and ad are inherited from LoadableAd. ad is set before show(), so the loader
            // holds the adapter when its first callbacks arrive.
            this@FacebookAdLoader.ad=adapter
            // For these adapters show() starts the SDK load rather than displaying anything.
            adapter.show()
        }
    }
}
