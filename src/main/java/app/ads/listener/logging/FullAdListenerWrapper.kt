package app.ads.listener.logging

import ad.core.ViewContainer
import ad.model.AdError2
import app.ads.listener.FullAdListener

/**
 * 全屏广告事件监听器封装
 */
class FullAdListenerWrapper(private val listener: FullAdListener<ad.model.NativeAdMarker>) :
    FullAdListener<ad.model.NativeAdMarker> {
  /**
   * The wrapped listener runs first, and then the event is dispatched by code. The dispatcher
   * picks no handler for FullAdListener, so these calls return without forwarding anything.
   */
  override fun onLoaded(ad: ad.model.NativeAdMarker) {
    listener.onLoaded(ad)
    AdListenerDispatcher.dispatch(this, 14, ad)
  }

  override fun onClicked(ad: ad.model.NativeAdMarker) {
    listener.onClicked(ad)
    AdListenerDispatcher.dispatch(this, 15, ad)
  }

  override fun onClosed(ad: ad.model.NativeAdMarker) {
    listener.onClosed(ad)
    AdListenerDispatcher.dispatch(this, 12, ad)
  }

  override fun onRewarded(ad: ad.model.NativeAdMarker) {
    listener.onRewarded(ad)
    AdListenerDispatcher.dispatch(this, 16, ad)
  }

  override fun onImpression(ad: ad.model.NativeAdMarker) {
    listener.onImpression(ad)
    AdListenerDispatcher.dispatch(this, 11, ad)
  }

  override fun onReady() {
    listener.onReady()
    AdListenerDispatcher.dispatch(this, 9)
  }

  override fun onError(adPlaceImpl: ViewContainer) {
    listener.onError(adPlaceImpl)
    AdListenerDispatcher.dispatch(this, 10, adPlaceImpl)
  }

  override fun onError(adError: AdError2<ad.model.Ad2>) {
    listener.onError(adError)
    AdListenerDispatcher.dispatch(this, 13, adError)
  }

}
