/*
 * Loads one AdMob native ad and reports to the request's listener. show() reports the request and
 * starts adLoader, whose native-ad callback stores the ad and reports the load, while its
 * AdListener reports failures, clicks and impressions. The inherited loaded flag lets only the
 * first load result through. adLoader is built with the instance, so the unit id and context are
 * fixed then.
 */
package app.ads.nativead

import android.os.Bundle
import ad.nativead.view.AbstractNativeAdView
import ad.nativead.binder.NativeViewFactory
import app.ads.AdManager
import ad.model.AdLoadError
import ad.request.NativeRequest
import app.lifecycle.AppContextHolder
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd

/**
 * Wraps one AdMob unified native ad; the loaded ad is kept in unifiedNativeAd for NativeAdViewBinder to
 * bind.
 */
class AdMobNativeAd(private val adConfig: NativeRequest) : AbstractNativeAdView<AdMobNativeAd>(adConfig) {

    /**
     * Null until the first successful load; the binder skips all AdMob binding while it is null.
     */
    var unifiedNativeAd: UnifiedNativeAd? = null

    // Google's sample ad unit replaces the configured one while the flag is set
    private val adLoader = AdLoader.Builder(context, if (AppContextHolder.getInstance().ready) { "ca-app-pub-3940256099942544/2247696110" } else { sdkAdUnitId })
        .forUnifiedNativeAd { ad ->
            if (loaded) return@forUnifiedNativeAd
            // The first load or failure sets loaded, so the listener hears only one of onLoaded or
            // onError; later results are dropped.
            loaded = true
            // Stored before onLoaded, so a listener that binds at once already finds the ad.
            unifiedNativeAd = ad
            listener.onLoaded(this@AdMobNativeAd)
        }
        .withAdListener(object : AdListener() {
            override fun onAdClicked() {
                // Clicks and impressions are not gated by loaded and are reported every time AdMob
                // sends them.
                listener.onClicked(this@AdMobNativeAd)
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                // A failure after a successful load is ignored, for the same reason.
                if (loaded) return
                loaded = true
                // The message is always empty; only AdMob's numeric code is passed on.
                listener.onError(AdLoadError.create(this@AdMobNativeAd, errorCode, ""))
            }

            override fun onAdImpression() {
                listener.onShown(this@AdMobNativeAd)
            }
        })
        .withNativeAdOptions(NativeAdOptions.Builder().build())
        .build()

    override fun show() {
        // onRequested fires before the personalization check and the load.
        listener.onRequested(this)
        val adRequest = AdRequest.Builder()
        // Ask for non-personalized ads
        if (!AdManager.getInstance().personalized) {
            val bundle = Bundle()
            bundle.putString("npa", "1")
            adRequest.addNetworkExtrasBundle(AdMobAdapter::class.java, bundle)
        }
        // If loaded is still true from an earlier result, the callbacks for this request are
        // dropped.
        adLoader.loadAd(adRequest.build())
    }

    /**
     * Each access builds a new NativeAdViewBinder over the request's ViewBinder.
     */
    override val viewFactory: NativeViewFactory<AdMobNativeAd>
        get() = NativeAdViewBinder(adConfig.viewBinder)
}
