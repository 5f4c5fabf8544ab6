/*
 * Reports interstitial events to AnalyticsTracker and Logcat. Loads, requests, clicks and shows
 * each log one shared event whose "from" holds the ad's data text, plus one per-placement event
 * without parameters. Each also writes an error-level line under the MainApp tag with the
 * placement, data and step, successes included. Failures are only logged to Logcat.
 */
package app.ads

import android.os.Bundle
import android.util.Log
import app.analytics.AnalyticsTracker
import ad.model.Ad2
import ad.model.AdLoadError
import ad.model.InterstitialAd2
import app.ad.listener.DefaultAdListener

class InterstitialAdAnalytics : DefaultAdListener() {
    override fun onLoaded(ad: InterstitialAd2) {
        // This calls super.onAdLoaded, not super.onLoaded, so the base onLoaded body does not
        // run here.
        super.onAdLoaded(ad)
        val bundle = Bundle()
        // data may be null, and then "from" holds null.
        bundle.putString("from", ad.data?.toString())

        AnalyticsTracker.getInstance().logEvent("ad_all_interstitial_loaded", bundle)
        // Per-placement events carry no bundle; only the shared event has "from".
        AnalyticsTracker.getInstance().logEvent("ad_loaded_" + ad.placementId, null)
        Log.e("MainApp", "Interstitial onAdLoadSuccess ${ad.placementId} ${ad.data} ${ad.adStep}")
    }

    override fun onRequested(ad: InterstitialAd2) {
        // This delegates to super.onAdRequested, not super.onRequested.
        super.onAdRequested(ad)
        val bundle = Bundle()
        bundle.putString("from", ad.data?.toString())

        AnalyticsTracker.getInstance().logEvent("ad_all_interstitial_request", bundle)
        AnalyticsTracker.getInstance().logEvent("ad_request_" + ad.placementId, null)
        Log.e("MainApp", "Interstitial onAdRequest ${ad.placementId} ${ad.data} ${ad.adStep}")
    }

    override fun onError(adError: AdLoadError<Ad2>) {
        super.onError(adError)
        // target may be null, and then each of its fields prints as "null".
        Log.e("MainApp", "Interstitial onAdLoadFailure ${adError.target?.placementId} ${adError.target?.data} ${adError.target?.adStep} ${adError.errorMsg}")
    }

    /**
     * Clicks and shows do not call the base listener, unlike loads, requests and errors.
     */
    override fun onAdClicked(interstitialAd: InterstitialAd2) {
        val bundle = Bundle()
        bundle.putString("from", interstitialAd.data?.toString())

        AnalyticsTracker.getInstance().logEvent("ad_all_interstitial_click", bundle)
        AnalyticsTracker.getInstance().logEvent("ad_click_" + interstitialAd.placementId, null)
        Log.e("MainApp", "Interstitial onAdClick ${interstitialAd.placementId} ${interstitialAd.data} ${interstitialAd.adStep}")
    }

    override fun onAdShown(interstitialAd: InterstitialAd2) {
        val bundle = Bundle()
        bundle.putString("from", interstitialAd.data?.toString())

        AnalyticsTracker.getInstance().logEvent("ad_all_interstitial_show", bundle)
        AnalyticsTracker.getInstance().logEvent("ad_show_" + interstitialAd.placementId, null)
        Log.e("MainApp", "Interstitial onAdShow ${interstitialAd.placementId} ${interstitialAd.data} ${interstitialAd.adStep}")
    }
}
