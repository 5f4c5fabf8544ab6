/*
 * Native request that also carries the ViewBinder for the ad's view.
 */
package ad.request

import android.app.Activity
import ad.model.Ad2
import ad.model.ViewAd
import ad.nativead.binder.ViewBinder
import app.ads.listener.ViewAdListener

/**
 * 原生廣告請求類
 */
class NativeRequest(
    activity: Activity,
    timeOut: Long,
    override val ad: Ad2,
    /** 廣告視圖綁定器 */
    val viewBinder: ViewBinder,
    listener: ViewAdListener<ViewAd>
) : BaseAdRequest(activity, timeOut, ad, listener) {
    
    /**
     * Defaults to false and can be set after construction.
     */
    var nativeBanner: Boolean = false
}
