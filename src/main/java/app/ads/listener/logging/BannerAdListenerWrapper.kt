/*
 * Decorates a banner listener: every callback, the placeholder event included, reaches the wrapped
 * listener and then AdListenerDispatcher.dispatch with this wrapper, a fixed event code and the
 * event's argument. The codes match the other two wrappers event for event, from 9 for onReady to
 * 16 for onClosed.
 */
package app.ads.listener.logging

import ad.core.ViewContainer
import ad.model.AdLoadError
import app.ads.listener.BannerAdListener

/**
 * 横幅广告事件监听器封装
 */
class BannerAdListenerWrapper(private val listener: BannerAdListener<ad.model.BannerAd>) :
    BannerAdListener<ad.model.BannerAd> {
  /**
   * The wrapped listener runs first, and then the event is dispatched by code. The dispatcher
   * picks no handler for BannerAdListener, so these calls return without forwarding anything.
   */
  override fun onShown(ad: ad.model.BannerAd) {
    listener.onShown(ad)
    // If the wrapped listener throws, the dispatch for that event does not happen.
    AdListenerDispatcher.dispatch(this, 14, ad)
  }

  override fun onClicked(ad: ad.model.BannerAd) {
    listener.onClicked(ad)
    AdListenerDispatcher.dispatch(this, 15, ad)
  }

  override fun onLoaded(ad: ad.model.BannerAd) {
    listener.onLoaded(ad)
    AdListenerDispatcher.dispatch(this, 12, ad)
  }

  override fun onClosed(ad: ad.model.BannerAd) {
    listener.onClosed(ad)
    AdListenerDispatcher.dispatch(this, 16, ad)
  }

  override fun onRequested(ad: ad.model.BannerAd) {
    listener.onRequested(ad)
    AdListenerDispatcher.dispatch(this, 11, ad)
  }

  override fun onReady() {
    listener.onReady()
    // onReady is the only event dispatched with no argument.
    AdListenerDispatcher.dispatch(this, 9)
  }

  override fun onPlaceholderReady(adPlaceImpl: ViewContainer) {
    listener.onPlaceholderReady(adPlaceImpl)
    AdListenerDispatcher.dispatch(this, 10, adPlaceImpl)
  }

  override fun onError(adError: AdLoadError<ad.model.Ad2>) {
    listener.onError(adError)
    AdListenerDispatcher.dispatch(this, 13, adError)
  }

}
