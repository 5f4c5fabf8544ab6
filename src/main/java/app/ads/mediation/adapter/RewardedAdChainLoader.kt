/*
 * Supplies rewarded-ad requests to AdChainLoader. Each step's platform and SDK ids go into an
 * AdModel under this loader's uniqueId and unitId. Every RewardedRequest carries the one
 * RewardAdListener given here, which BaseRewardedAd later casts back from the request's listener.
 */
package app.ads.mediation.adapter

import android.app.Activity
import ad.chain.AdChainLoader
import ad.model.AdModel
import ad.model.RewardedAd2
import ad.request.BaseAdRequest
import ad.request.RewardedRequest
import app.ads.listener.RewardAdListener

class RewardedAdChainLoader(
    activity: Activity,
    private val unitId: String,
    private val rewardListener: RewardAdListener<RewardedAd2>
) : AdChainLoader<RewardedAd2>(activity, 4, unitId, rewardListener) {

    override fun createAdConfig(
        index: Int,
        loadMethod: Int,
        timeout: Long,
        platformId: Int,
        placementId: String,
        sdkAppId: String,
        sdkUnitId: String
    ): BaseAdRequest {
        // The fourth AdModel argument, 4, must stay equal to the 4 passed to AdChainLoader.
        val adConfig = AdModel(uniqueId, index, loadMethod, 4, platformId, unitId, sdkAppId, sdkUnitId)
        // Each call builds a new request with the caller's timeout.
        return RewardedRequest(activity, timeout, adConfig, rewardListener)
    }
}
