/*
 * Decorates an interstitial listener with the same forwarding and event codes as the banner and
 * native wrappers, minus the placeholder event, which InterstitialAdListener does not declare. The
 * class is internal, so only its own module can wrap listeners this way.
 */
package app.ads.listener.logging

import ad.model.AdLoadError
import app.ads.listener.InterstitialAdListener

/**
 * 插屏广告事件监听器封装
 */
internal class InterstitialAdListenerWrapper(private val listener: InterstitialAdListener<ad.model
.InterstitialAd2>) :
    InterstitialAdListener<ad.model.InterstitialAd2> {
  /**
   * Each event goes to the wrapped listener first and is then dispatched with the wrapper as the
   * key. That selects config.interstitialHandler.
   */
  override fun onShown(ad: ad.model.InterstitialAd2) {
    // An exception from the wrapped listener skips the dispatch for that event.
    listener.onShown(ad)
    AdListenerDispatcher.dispatch(this, 14, ad)
  }

  override fun onClicked(ad: ad.model.InterstitialAd2) {
    listener.onClicked(ad)
    AdListenerDispatcher.dispatch(this, 15, ad)
  }

  override fun onLoaded(ad: ad.model.InterstitialAd2) {
    listener.onLoaded(ad)
    AdListenerDispatcher.dispatch(this, 12, ad)
  }

  override fun onClosed(ad: ad.model.InterstitialAd2) {
    listener.onClosed(ad)
    AdListenerDispatcher.dispatch(this, 16, ad)
  }

  override fun onRequested(ad: ad.model.InterstitialAd2) {
    listener.onRequested(ad)
    AdListenerDispatcher.dispatch(this, 11, ad)
  }

  override fun onReady() {
    listener.onReady()
    AdListenerDispatcher.dispatch(this, 9)
  }

  override fun onError(adError: AdLoadError<ad.model.Ad2>) {
    // The error goes to both unchanged, and its target may be null.
    listener.onError(adError)
    AdListenerDispatcher.dispatch(this, 13, adError)
  }

}
