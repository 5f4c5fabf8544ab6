package ad.request

import android.app.Activity
import ad.model.Ad2
import ad.model.InterstitialAd2
import app.ads.listener.InterstitialAdListener

/**
 * 插屏廣告請求類
 */
class InterstitialRequest(
    activity: Activity,
    timeOut: Long,
    override val ad: Ad2,
    listener: InterstitialAdListener<InterstitialAd2>
) : BaseAdRequest(activity, timeOut, ad, listener)
