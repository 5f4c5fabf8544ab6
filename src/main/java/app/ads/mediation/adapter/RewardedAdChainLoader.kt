package app.ads.mediation.adapter

import android.app.Activity
import ad.chain.AdChainLoader
import ad.model.AdModel
import ad.model.RewardedAd2
import ad.request.BaseAdRequest
import ad.request.RewardedRequest
import app.ads.listener.RewardAdListener

class RewardedAdChainLoader(
    private val activity4: Activity,
    private val unitId: String,
    private val listener4: RewardAdListener<RewardedAd2>
) : AdChainLoader<RewardedAd2>(activity4, 4, unitId, listener4) {

    override fun createAdConfig(
        platformId: Int,
        formatId: Int,
        timeOut: Long,
        loadMethod: Int,
        placementId: String,
        sdkAppId: String,
        sdkAdUnitId: String
    ): BaseAdRequest {
        // The fourth AdModel argument, 4, must stay equal to the 4 passed to AdChainLoader.
        val adConfig = AdModel(uniqueId, platformId, formatId, 4, loadMethod, unitId, sdkAppId, sdkAdUnitId)
        // Each call builds a new request with the caller's timeout.
        return RewardedRequest(activity4, timeOut, adConfig, listener4)
    }
}
