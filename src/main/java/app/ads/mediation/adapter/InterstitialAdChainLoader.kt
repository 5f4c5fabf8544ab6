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
    private val activity2: Activity,
    private val unitId: String,
    private val listener2: InterstitialAdListener<InterstitialAd2>
) : AdChainLoader<InterstitialAd2>(activity2, 3, unitId, listener2) {

    override fun createAdConfig(
        platformId: Int,
        formatId: Int,
        timeOut: Long,
        loadMethod: Int,
        placementId: String,
        sdkAppId: String,
        sdkAdUnitId: String
    ): BaseAdRequest {
        // The fourth AdModel argument, 3, must stay equal to the 3 passed to AdChainLoader.
        val adConfig = AdModel(uniqueId, platformId, formatId, 3, loadMethod, unitId, sdkAppId, sdkAdUnitId)
        return InterstitialRequest(activity2, timeOut, adConfig, listener2)
    }

    /**
     * Ends the chain: a config that arrives later reports "Has Destroyed.", and a running chain
     * reports nothing more.
     */
    fun destroyAd() {
        destroyed = true
        (adLoader as? FallbackAdListener)?.destroy()
        (adLoader as? AdStrategySelector)?.strategy?.destroy()
    }
}
