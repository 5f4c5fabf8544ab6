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
  override fun onShown(ad: ad.model.NativeAdMarker) {
    listener.onShown(ad)
    AdListenerDispatcher.dispatch(this, 14, ad)
  }

  override fun onClicked(ad: ad.model.NativeAdMarker) {
    listener.onClicked(ad)
    AdListenerDispatcher.dispatch(this, 15, ad)
  }

  override fun onLoaded(ad: ad.model.NativeAdMarker) {
    listener.onLoaded(ad)
    AdListenerDispatcher.dispatch(this, 12, ad)
  }

  override fun onClosed(ad: ad.model.NativeAdMarker) {
    listener.onClosed(ad)
    AdListenerDispatcher.dispatch(this, 16, ad)
  }

  override fun onRequested(ad: ad.model.NativeAdMarker) {
    listener.onRequested(ad)
    AdListenerDispatcher.dispatch(this, 11, ad)
  }

  override fun onReady() {
    listener.onReady()
    AdListenerDispatcher.dispatch(this, 9)
  }

  override fun onPlaceholderReady(adPlaceImpl: ViewContainer) {
    listener.onPlaceholderReady(adPlaceImpl)
    AdListenerDispatcher.dispatch(this, 10, adPlaceImpl)
  }

  override fun onError(adError: AdError2<ad.model.Ad2>) {
    listener.onError(adError)
    AdListenerDispatcher.dispatch(this, 13, adError)
  }

}
