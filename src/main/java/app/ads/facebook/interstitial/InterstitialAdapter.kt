/*
 * Wraps an Audience Network interstitial as a BaseInterstitialAd. The SDK ad object and its load
 * config are built once at construction, and the SDK listener forwards callbacks to the shared
 * listener as onLoaded, onError, onShown, onClicked and onClosed. The no-argument show() starts
 * the load. show(activity, ...) displays an ad that is already loaded and reports through
 * resultCallback whether it went on screen. Callers load first and wait for onLoaded; a display
 * attempt on an unloaded or invalidated ad only reports false.
 */
package app.ads.facebook.interstitial

import android.app.Activity
import ad.model.AdLoadError
import ad.request.InterstitialRequest
import app.ads.base.interstitial.BaseInterstitialAd
import app.lifecycle.ActivityTracker
import app.lifecycle.AppContextHolder
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener

class InterstitialAdapter(private val interstitialConfig: InterstitialRequest)
    :BaseInterstitialAd(interstitialConfig) {

    private val interstitialAd=run {
        var adUnitId = ""
        // The prefix makes Audience Network serve test ads in debug builds
        if (AppContextHolder.getInstance().isDebug) {
            adUnitId += "IMG_16_9_APP_INSTALL#"
        }
        adUnitId+=interstitialConfig.ad.sdkAdUnitId
        InterstitialAd(context,adUnitId)
    }

    private val loadAdConfig=interstitialAd.buildLoadAdConfig()
        .withAdListener(object :InterstitialAdListener{
            override fun onError(ad: Ad, error: AdError){
                // The inherited loaded flag lets only the first of onError or onAdLoaded reach the
                // listener, so a later second outcome from the SDK is dropped.
                if(!loaded){
                    loaded=true
                    listener.onError(AdLoadError.create(this@InterstitialAdapter,error.errorCode,error.errorMessage))
                }
            }
            override fun onLoggingImpression(ad: Ad){
                listener.onShown(this@InterstitialAdapter)
            }
            override fun onInterstitialDisplayed(ad: Ad){

            }
            override fun onAdLoaded(ad: Ad){
                if(!loaded){
                    loaded=true
                    listener.onLoaded(this@InterstitialAdapter)
                }
            }
            override fun onInterstitialDismissed(ad: Ad){
                listener.onClosed(this@InterstitialAdapter)
                // Dismissal ends a display started by show(activity, ...), so the stored callback,
                // if set, receives true here.
                resultCallback?.invoke(true)
            }
            override fun onAdClicked(ad: Ad){
                listener.onClicked(this@InterstitialAdapter)
            }
        }).build()

    override fun show(activity:Activity, needForeground:Boolean, resultCall: ((loaded: Boolean)->Unit)?){
        resultCallback=resultCall
        // Display goes ahead when foreground isn't required or the tracker reports state 3 for
        // this activity; each rejection reports false at once instead of waiting for dismissal.
        if(!needForeground||ActivityTracker.getActivityState(activity)==3){
            if(interstitialAd.isAdLoaded&&!interstitialAd.isAdInvalidated){
                interstitialAd.show()
            }else{
                resultCallback?.invoke(false)
            }
        }else{
            resultCallback?.invoke(false)
        }
    }

    override fun show(){
        listener.onRequested(this)
        interstitialAd.loadAd(loadAdConfig)
    }

    override val isAdLoaded:Boolean
        get()=interstitialAd.isAdLoaded&&!interstitialAd.isAdInvalidated
}
