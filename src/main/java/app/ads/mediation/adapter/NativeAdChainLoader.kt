/*
 * Supplies native-ad requests to AdChainLoader. Every NativeRequest carries the loader's
 * ViewBinder, its listener and the current nativeBanner flag. onPrepare gives the listener a
 * NativeAdSpacer built from that same ViewBinder, so the container and every request share one
 * binder.
 */
package app.ads.mediation.adapter

import android.app.Activity
import ad.chain.AdChainLoader
import ad.core.ViewContainer
import ad.model.AdModel
import ad.model.ViewAd
import ad.nativead.binder.ViewBinder
import ad.nativead.view.NativeAdSpacer
import ad.request.BaseAdRequest
import ad.request.NativeRequest
import app.ads.listener.ViewAdListener

class NativeAdChainLoader(
    activity: Activity,
    private val unitId: String,
    private val viewBinder: ViewBinder,
    private val viewAdListener: ViewAdListener<ViewAd>
) : AdChainLoader<ViewAd>(activity, 1, unitId, viewAdListener) {

    /**
     * A single container is built per loader, and onPrepare hands this same instance to the
     * listener every time.
     */
    private val adView: ViewContainer = NativeAdSpacer(viewBinder)

    /**
     * Defaults to false, so requests are built without the native-banner setting unless a caller
     * sets it.
     */
    var nativeBanner: Boolean = false

    override fun onPrepare() {
        // The container arrives through onPlaceholderReady, the AdPlaceListener event that
        // ViewAdListener adds.
        viewAdListener.onPlaceholderReady(adView)
    }

    override fun createAdConfig(
        index: Int,
        loadMethod: Int,
        timeout: Long,
        platformId: Int,
        placementId: String,
        sdkAppId: String,
        sdkUnitId: String
    ): BaseAdRequest {
        // The fourth AdModel argument, 1, must stay equal to the 1 passed to AdChainLoader.
        val adConfig = AdModel(uniqueId, index, loadMethod, 1, platformId, unitId, sdkAppId, sdkUnitId)
        // nativeBanner is read only when a request is built, so changing it affects later requests
        // only.
        return NativeRequest(activity, timeout, adConfig, viewBinder, viewAdListener).also { it.nativeBanner = nativeBanner }
    }
}
