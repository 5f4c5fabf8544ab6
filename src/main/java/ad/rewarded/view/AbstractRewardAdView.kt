package ad.rewarded.view

import android.content.Context
import ad.model.AbstractRewardedAd
import com.example.app.ad.core.ad.IRewardAd
import ad.request.RewardedRequest
import com.example.app.ad.listener.IRewardAdListener
import app.lifecycle.AppContextHolder

/**
 * Copies the identity fields of rac.ad into the rewarded base.
 */
abstract class AbstractRewardAdView(
    val rac: RewardedRequest,
) : AbstractRewardedAd(
    uniqueId = rac.ad.uniqueId,
    adStep = rac.ad.adStep,
    loadMethod = rac.ad.loadMethod,
    platformId = rac.ad.platformId,
    placementId = rac.ad.placementId,
    sdkAppId = rac.ad.sdkAppId,
    sdkAdUnitId = rac.ad.sdkAdUnitId,
) {

    /**
     * Null until a caller assigns it.
     */
    var resultCallback: ((Boolean) -> Unit)? = null
    val context: Context = AppContextHolder.getInstance().getAppContext()
    /**
     * The cast runs on first access and fails there if rac.listener is not an IRewardAdListener.
     */
    val rewardLazy: IRewardAdListener<IRewardAd> by lazy { rac.listener as IRewardAdListener<IRewardAd> }
}
