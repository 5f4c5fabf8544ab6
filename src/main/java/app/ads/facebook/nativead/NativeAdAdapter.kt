/*
 * Wraps an Audience Network native or native banner ad for the shared native ad view, building the
 * unit id, the SDK ad object and its load config at construction. The no-argument show() reports
 * onRequested and then starts the load, and SDK callbacks are forwarded to the shared listener.
 * Rendering is handled by NativeAdViewRenderer, which reads nativeAd to fill and register views
 * once the ad has loaded.
 */
package app.ads.facebook.nativead

import ad.model.AdLoadError
import ad.nativead.binder.NativeViewFactory
import ad.nativead.view.AbstractNativeAdView
import ad.request.NativeRequest
import app.lifecycle.AppContextHolder
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdBase
import com.facebook.ads.NativeAdListener
import com.facebook.ads.NativeBannerAd

class NativeAdAdapter(private val nativeConfig:NativeRequest):AbstractNativeAdView<NativeAdAdapter>(nativeConfig){

    private val adUnitId=run {
        var adUnitId = ""
        // The prefix makes Audience Network serve test ads in debug builds
        if (AppContextHolder.getInstance().isDebug) {
            adUnitId += "IMG_16_9_APP_INSTALL#"
        }
        // With debug on and an sdkAdUnitId of X, the result is the prefix followed by X; in
        // release builds it is X alone.
        adUnitId+=nativeConfig.ad.sdkAdUnitId
        adUnitId
    }

    /**
     * A nativeBanner request uses the NativeBannerAd format, otherwise a full NativeAd; the
     * renderer picks the registerViewForInteraction overload by this type.
     */
    val nativeAd:NativeAdBase=if(nativeConfig.nativeBanner) NativeBannerAd(context, adUnitId) else NativeAd(context, adUnitId)

    private val loadAdConfig=nativeAd.buildLoadAdConfig()
        .withAdListener(object :NativeAdListener{
            override fun onMediaDownloaded(ad: Ad){

            }
            override fun onError(ad: Ad, error: AdError){
                // Only the first of onError or onAdLoaded is forwarded, guarded by the inherited
                // loaded flag.
                if(!loaded){
                    loaded=true
                    listener.onError(AdLoadError.create(this@NativeAdAdapter,error.errorCode,error.errorMessage))
                }
            }

            override fun onAdLoaded(ad: Ad){
                if(!loaded){
                    loaded=true
                    listener.onLoaded(this@NativeAdAdapter)
                }
            }

            override fun onAdClicked(ad: Ad){
                listener.onClicked(this@NativeAdAdapter)
            }

            override fun onLoggingImpression(ad: Ad){
                listener.onShown(this@NativeAdAdapter)
            }

        }).build()

    override fun show(){
        listener.onRequested(this)
        nativeAd.loadAd(loadAdConfig)
    }

    override val viewFactory: NativeViewFactory<NativeAdAdapter>
        get()=NativeAdViewRenderer(nativeConfig.viewBinder)
}
