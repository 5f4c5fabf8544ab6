/*
 * Audience Network banner built at construction from the request's ad: a placement id, prefixed
 * when the context holder is ready, and a size taken from the format. An SDK listener turns the
 * SDK callbacks into listener calls, and show reports the request and then loads with the prebuilt
 * config.
 */
package app.ads.banner

import app.ads.base.banner.BaseBannerAd
import ad.model.AdLoadError
import ad.request.NullAdRequest
import app.lifecycle.AppContextHolder
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView

class FacebookBannerAd(private val bac: NullAdRequest) : BaseBannerAd(bac) {
    private val adView: AdView
    private val loadConfig: AdView.AdViewLoadConfig

    init {
        // bac.ad!! throws if the request carries no ad.
        val id = when(AppContextHolder.getInstance().ready){
            true -> "IMG_16_9_APP_INSTALL#${bac.ad!!.sdkAdUnitId}"
            false -> bac.ad!!.sdkAdUnitId
        }
        // Only the exact string "300x250" gives the 250-high rectangle; every other format, null
        // included, falls back to the 50-high banner.
        val size = when (bac.ad!!.sdkFormat) {
            "300x250" -> AdSize.RECTANGLE_HEIGHT_250
            else      -> AdSize.BANNER_HEIGHT_50
        }
        adView = AdView(context, id, size)
        loadConfig = adView.buildLoadAdConfig()
            .withAdListener(object : AdListener {
                override fun onAdClicked(ad: Ad) {
                    listener.onClicked(this@FacebookBannerAd)
                }

                override fun onAdLoaded(ad: Ad) {
                    // loaded latches on the first load or error, so only one of onLoaded and
                    // onError is ever reported and any later callback is dropped.
                    if (!loaded) {
                        loaded = true
                        listener.onLoaded(this@FacebookBannerAd)
                    }
                }

                override fun onError(ad: Ad, adError: AdError) {
                    if (!loaded) {
                        loaded = true
                        listener.onError(AdLoadError.create(
                            this@FacebookBannerAd, adError.errorCode,
                            adError.errorMessage
                        ))
                    }
                }

                override fun onLoggingImpression(ad: Ad) {
                    listener.onShown(this@FacebookBannerAd)
                }
            }).build()
    }
    override fun show() {
        listener.onRequested(this)
        adView.loadAd(loadConfig)
    }
}
