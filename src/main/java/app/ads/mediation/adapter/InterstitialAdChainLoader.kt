/*
 * Supplies interstitial requests to AdChainLoader. For each chain step, createAdConfig puts the
 * step's platform and SDK ids into an AdModel under this loader's uniqueId and unitId. destroyAd
 * stops the chain and releases whichever listener strategy is attached.
 */
package app.ads.mediation.adapter

import android.app.Activity
import ad.chain.AdChainLoader
import ad.model.AdModel
import ad.model.InterstitialAd2
import ad.request.BaseAdRequest
import ad.request.InterstitialRequest
import app.ad.chain.FallbackAdListener
import app.ad.strategy.AdStrategySelector
import app.ads.listener.InterstitialAdListener

class InterstitialAdChainLoader(
    activity: Activity,
    private val unitId: String,
    private val interstitialListener: InterstitialAdListener<InterstitialAd2>
) : AdChainLoader<InterstitialAd2>(activity, 3, unitId, interstitialListener) {

    override fun createAdConfig(
        index: Int,
        loadMethod: Int,
        timeout: Long,
        platformId: Int,
        placementId: String,
        sdkAppId: String,
        sdkUnitId: String
    ): BaseAdRequest {
        // The fourth AdModel argument, 3, must stay equal to the 3 passed to AdChainLoader.
        val adConfig = AdModel(uniqueId, index, loadMethod, 3, platformId, unitId, sdkAppId, sdkUnitId)
        // Every request gets the one listener given at construction, plus the loader's activity
        // and the step's timeout.
        return InterstitialRequest(activity, timeout, adConfig, interstitialListener)
    }

    /**
     * Ends the chain: a config that arrives later reports "Has Destroyed.", and a running chain
     * reports nothing more.
     */
    fun destroyAd() {
        // Each cast below yields null for a listener of another type, so only a matching
        // FallbackAdListener or AdStrategySelector is destroyed.
        destroyed = true
        (requestListener as? FallbackAdListener)?.destroy()
        (requestListener as? AdStrategySelector)?.strategy?.destroy()
    }
}
