package ad.request

import android.app.Activity
import ad.model.Ad2
import ad.model.RewardedAd2
import app.ads.listener.RewardAdListener

/**
 * 激勵廣告請求類
 */
class RewardedRequest(
    activity: Activity,
    timeOut: Long,
    override val ad: Ad2,
    listener: RewardAdListener<RewardedAd2>
) : BaseAdRequest(activity, timeOut, ad, listener)
