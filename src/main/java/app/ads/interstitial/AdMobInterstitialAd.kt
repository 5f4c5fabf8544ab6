/*
 * AdMob interstitial whose loading and display are split: show() with no arguments requests an ad,
 * and show(activity, ...) displays one that has loaded. The SDK listener reports load, error,
 * open, click and close, and a close also calls the stored result callback with true.
 */
package app.ads.interstitial

import android.app.Activity
import android.os.Bundle
import app.ads.AdManager
import app.ads.base.interstitial.BaseInterstitialAd
import ad.model.AdLoadError
import ad.request.InterstitialRequest
import app.lifecycle.ActivityTracker
import app.lifecycle.AppContextHolder
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

class AdMobInterstitialAd(iac: InterstitialRequest) : BaseInterstitialAd(iac) {
    private val interstitial: InterstitialAd
    init {
        interstitial = InterstitialAd(context).apply {
            // A fixed unit id is used when the holder reports ready; otherwise the request's own
            // id is used.
            adUnitId = when(AppContextHolder.getInstance().ready){
                true -> "ca-app-pub-3940256099942544/1033173712"
                else -> this@AdMobInterstitialAd.sdkAdUnitId
            }
            adListener = object : AdListener() {

                override fun onAdOpened() {
                    listener.onShown(this@AdMobInterstitialAd)
                }

                override fun onAdLoaded() {
                    if (!loaded) {
                        loaded = true
                        listener.onLoaded(this@AdMobInterstitialAd)
                    }
                }

                override fun onAdFailedToLoad(errorCode: Int) {
                    // The loaded flag latches on the first outcome, so a failure after a load is
                    // ignored; the error carries the code and an empty message.
                    if (loaded) {
                        return
                    }
                    loaded = true
                    listener.onError(AdLoadError.create(this@AdMobInterstitialAd,
                            errorCode, ""))
                }

                override fun onAdClosed() {
                    listener.onClosed(this@AdMobInterstitialAd)
                    // Invokes the callback stored by the last show(activity, ...) call; if that
                    // call passed none, the field is null and nothing runs.
                    resultCallback?.invoke(true)
                }

                override fun onAdClicked() {
                    listener.onClicked(this@AdMobInterstitialAd)

                }
            }
        }
    }
    override fun show(activity: Activity, needForeground: Boolean, resultCallback: ((result: Boolean) -> Unit)?) {
        // Stored before the checks, so it replaces any earlier callback even when this call ends
        // by returning false.
        this.resultCallback = resultCallback
        // With needForeground, the ad shows only when the tracker reports state 3. Otherwise the
        // callback gets false at once.
        if (needForeground && ActivityTracker.getActivityState(activity) != 3) {
            resultCallback?.invoke(false)
        } else if (interstitial.isLoaded) {
            interstitial.show()
        } else {
            resultCallback?.invoke(false)
        }
    }
    override fun show() {
        listener.onRequested(this)
        val adRequest: AdRequest.Builder = AdRequest.Builder()
        when(AdManager.getInstance().personalized) {
            false -> adRequest.addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply {
                putString("npa", "1")
            })
            else -> {}
        }
        interstitial.loadAd(adRequest.build())
    }
    /**
     * Reads the SDK's own state rather than the loaded flag, which is also set to true after a
     * failed load.
     */
    override val isAdLoaded: Boolean
        get() = interstitial.isLoaded
}
