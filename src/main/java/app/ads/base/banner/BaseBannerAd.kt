package app.ads.base.banner

import ad.model.AbstractNativeAd
import ad.model.NativeAdMarker
import app.ads.listener.FullAdListener
import ad.request.NullAdRequest
import app.lifecycle.AppContextHolder

/**
 * Base for banner ads; copies the ad's identity fields from the request into AbstractNativeAd.
 */
abstract class BaseBannerAd(internal val adHolder: NullAdRequest) : AbstractNativeAd(
    adHolder.ad!!.uniqueId, adHolder.ad!!.adStep, adHolder.ad!!.loadMethod, adHolder.ad!!.platformId, adHolder.ad!!.placementId, adHolder.ad!!.sdkAppId, adHolder.ad!!.sdkAdUnitId) {
    /**
     * Unchecked lazy cast: a listener of another type fails only on first use, not at
     * construction.
     */
    val listener by lazy { adHolder.listener as FullAdListener<NativeAdMarker> }
    internal val context = AppContextHolder.getInstance().mContext
}
