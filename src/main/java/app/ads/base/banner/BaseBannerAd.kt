package app.ads.base.banner

import ad.model.AbstractBannerAd
import ad.model.BannerAd
import app.ads.listener.BannerAdListener
import ad.request.NullAdRequest
import app.lifecycle.AppContextHolder

/**
 * Base for banner ads; copies the ad's identity fields from the request into AbstractBannerAd.
 */
abstract class BaseBannerAd(internal val adHolder: NullAdRequest) : AbstractBannerAd(
    adHolder.ad!!.uniqueId, adHolder.ad!!.adStep, adHolder.ad!!.loadMethod, adHolder.ad!!.platformId, adHolder.ad!!.placementId, adHolder.ad!!.sdkAppId, adHolder.ad!!.sdkAdUnitId) {
    /**
     * Unchecked lazy cast: a listener of another type fails only on first use, not at
     * construction.
     */
    val listener by lazy { adHolder.listener as BannerAdListener<BannerAd> }
    internal val context = AppContextHolder.getInstance().mContext
}
