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
    private val activity3: Activity,
    private val unitId: String,
    private val viewBinder: ViewBinder,
    private val listener3: ViewAdListener<ViewAd>
) : AdChainLoader<ViewAd>(activity3, 1, unitId, listener3) {

    /**
     * A single container is built per adapter, and onPrepare hands this same instance to the
     * listener every time.
     */
    private val adView: ViewContainer = NativeAdSpacer(viewBinder)

    var autoPlay: Boolean = false

    override fun onPrepare() {
        listener3.onPlaceholderReady(adView)
    }

    override fun createAdConfig(
        platformId: Int,
        formatId: Int,
        timeOut: Long,
        loadMethod: Int,
        placementId: String,
        sdkAppId: String,
        sdkAdUnitId: String
    ): BaseAdRequest {
        // The fourth AdModel argument, 1, must stay equal to the 1 passed to AdChainLoader.
        val adConfig = AdModel(uniqueId, platformId, formatId, 1, loadMethod, unitId, sdkAppId, sdkAdUnitId)
        // autoPlay is read only when a request is built, so changing it affects later requests
        // only.
        return NativeRequest(activity3, timeOut, adConfig, viewBinder, listener3).apply { shown = autoPlay }
    }
}
