/*
 * Base for interstitial ads that passes the request ad's identity fields to AbstractInterstitialAd
 * and keeps the application context plus an optional Boolean result callback for subclasses to set
 * and invoke.
 */
package app.ads.base.interstitial

import ad.model.AbstractInterstitialAd
import ad.model.InterstitialAd2
import app.ads.listener.InterstitialAdListener
import ad.request.InterstitialRequest
import app.lifecycle.AppContextHolder

abstract class BaseInterstitialAd(internal val adHolder: InterstitialRequest) : AbstractInterstitialAd(
    adHolder.ad.uniqueId, adHolder.ad.adStep, adHolder.ad.loadMethod, adHolder.ad.platformId, adHolder.ad.placementId, adHolder.ad.sdkAppId, adHolder.ad.sdkAdUnitId) {
    /**
     * The cast runs on first access, so a listener of another type fails there rather than at
     * construction.
     */
    val listener by lazy { adHolder.listener as InterstitialAdListener<InterstitialAd2> }
    internal var resultCallback: ((Boolean)->Unit)? = null
    internal val context = AppContextHolder.getInstance().mContext
}
