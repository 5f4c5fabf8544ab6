/*
 * Base for rewarded ads built from a RewardedRequest. The request's ad model supplies the identity
 * fields, with its placementId becoming unitId. Subclasses share the request, an app context, and
 * the listener typed for reward events.
 */
package ad.rewarded.view

import android.content.Context
import ad.model.AbstractRewardedAd
import ad.model.RewardedAd2
import ad.request.RewardedRequest
import app.ads.listener.RewardAdListener
import app.lifecycle.AppContextHolder

/**
 * Copies the identity fields of rac.ad into the rewarded base.
 */
abstract class BaseRewardedAd(
    val rac: RewardedRequest,
) : AbstractRewardedAd(
    uniqueId = rac.ad.uniqueId,
    adStep = rac.ad.adStep,
    loadMethod = rac.ad.loadMethod,
    platformId = rac.ad.platformId,
    unitId = rac.ad.placementId,
    sdkAppId = rac.ad.sdkAppId,
    sdkUnitId = rac.ad.sdkAdUnitId,
) {

    /**
     * Null until a caller assigns it.
     */
    var resultCallback: ((Boolean) -> Unit)? = null
    /**
     * Read from AppContextHolder once, when the instance is built.
     */
    val context: Context = AppContextHolder.getInstance().mContext
    /**
     * The cast runs on first access and fails there if rac.listener is not a RewardAdListener.
     */
    val rewardAdListener: RewardAdListener<RewardedAd2> by lazy { rac.listener as RewardAdListener<RewardedAd2> }
}
