/*
 * Base for platform loaders built from a request: the AdModel fields are copied from the request's
 * ad, so that ad must be non-null. Each instance creates its own ChainedAdHandler around itself
 * and the request.
 */
package ad.loader

import ad.model.AbstractAd
import ad.model.AdModel
import ad.request.BaseAdRequest
import app.ad.strategy.AdRequestListener
import app.ads.listener.handler.CallbackAwareAdListener
import app.ads.listener.handler.ChainedAdHandler

/**
 * 可加載廣告抽象類
 * 繼承 AdModel 並實現 Loadable 接口
 * 加載監聽交由 ChainedAdHandler 處理
 */
abstract class LoadableAd(
    adConfig: BaseAdRequest
) : AdModel(
    adConfig.ad!!.uniqueId,
    adConfig.ad!!.adStep,
    adConfig.ad!!.loadMethod,
    adConfig.ad!!.formatId,
    adConfig.ad!!.platformId,
    adConfig.ad!!.placementId,
    adConfig.ad!!.sdkAppId,
    adConfig.ad!!.sdkAdUnitId
), Loadable {
    
    /** 廣告監聽器 */
    val handler: CallbackAwareAdListener = ChainedAdHandler(this, adConfig)
    
    /** 廣告實例 */
    var ad: AbstractAd? = null
    
    /**
     * Forwards the chain's listener to the handler through setCallback.
     */
    override fun setLoadListener(onLoadDelegateListener: AdRequestListener) {
        handler.setCallback(onLoadDelegateListener)
    }
}
