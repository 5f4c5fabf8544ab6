/*
 * Reports native ad events to AnalyticsTracker: requests, loads, shows and clicks each log a
 * shared ad_all_native event and a per-placement event, none with parameters. Requests and loads
 * also write a Logcat line, and failures get only a Logcat line, written after the base handler
 * runs.
 */
package app.ads

import android.util.Log
import app.analytics.AnalyticsTracker
import ad.model.Ad2
import ad.model.AdLoadError
import ad.model.ViewAd
import app.ad.listener.DefaultAdEventListener

class NativeAdAnalytics : DefaultAdEventListener() {
    /**
     * Unlike the interstitial listener, no event carries the ad's data, and no base method is
     * called.
     */
    override fun onLoaded(ad: ViewAd) {
        AnalyticsTracker.getInstance().logEvent("ad_all_native_loaded", null)
        // Each event is logged twice: once under a shared name, and once suffixed with
        // placementId, as in "ad_loaded_" plus the id.
        AnalyticsTracker.getInstance().logEvent("ad_loaded_" + ad.placementId, null)
        Log.e("MainApp", "Native onAdLoadSuccess ${ad.placementId}")
    }

    override fun onError(adError: AdLoadError<Ad2>) {
        // super runs before logging. target may be null, and then the id prints as "null".
        super.onError(adError)
        Log.e("MainApp", "Native onAdLoadFailure ${adError.target?.placementId} ${adError.errorMsg}")
    }

    override fun onNativeAdRequested(ad: ViewAd) {
        AnalyticsTracker.getInstance().logEvent("ad_all_native_request", null)
        AnalyticsTracker.getInstance().logEvent("ad_request_" + ad.placementId, null)
        Log.e("MainApp", "Native onAdRequest ${ad.placementId}")
    }

    /**
     * Shows and clicks write no Logcat line.
     */
    override fun onNativeAdShown(ad: ViewAd) {
        AnalyticsTracker.getInstance().logEvent("ad_all_native_show", null)
        AnalyticsTracker.getInstance().logEvent("ad_show_" + ad.placementId, null)
    }

    override fun onNativeAdClicked(ad: ViewAd) {
        AnalyticsTracker.getInstance().logEvent("ad_all_native_click", null)
        AnalyticsTracker.getInstance().logEvent("ad_click_" + ad.placementId, null)
    }
}
