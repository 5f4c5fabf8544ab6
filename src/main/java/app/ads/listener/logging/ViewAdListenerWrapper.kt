/*
 * Decorates a native-ad listener across all eight callbacks, the placeholder event among them. It
 * uses the same event codes as the banner wrapper, 9 to 16.
 */
package app.ads.listener.logging

import ad.core.ViewContainer
import ad.model.AdLoadError
import ad.model.ViewAd
import app.ads.listener.ViewAdListener

/**
 * Each event goes to the wrapped listener first and is then dispatched. A ViewAdListener routes
 * to config.nativeHandler.
 */
internal class ViewAdListenerWrapper(private val listener: ViewAdListener<ViewAd>) :
    ViewAdListener<ViewAd> {
  override fun onShown(ad: ViewAd) {
    // If the wrapped listener throws, nothing is dispatched for that event.
    listener.onShown(ad)
    AdListenerDispatcher.dispatch(this, 14, ad)
  }

  override fun onClicked(ad: ViewAd) {
    listener.onClicked(ad)
    AdListenerDispatcher.dispatch(this, 15, ad)
  }

  override fun onLoaded(ad: ViewAd) {
    listener.onLoaded(ad)
    AdListenerDispatcher.dispatch(this, 12, ad)
  }

  override fun onClosed(ad: ViewAd) {
    listener.onClosed(ad)
    AdListenerDispatcher.dispatch(this, 16, ad)
  }

  override fun onRequested(ad: ViewAd) {
    listener.onRequested(ad)
    AdListenerDispatcher.dispatch(this, 11, ad)
  }

  override fun onReady() {
    // onReady carries no argument, so only the code is dispatched.
    listener.onReady()
    AdListenerDispatcher.dispatch(this, 9)
  }

  override fun onPlaceholderReady(adPlaceImpl: ViewContainer) {
    // The container is passed on unchanged, so the wrapped listener and the dispatcher receive the
    // same instance.
    listener.onPlaceholderReady(adPlaceImpl)
    AdListenerDispatcher.dispatch(this, 10, adPlaceImpl)
  }

  override fun onError(adError: AdLoadError<ad.model.Ad2>) {
    listener.onError(adError)
    AdListenerDispatcher.dispatch(this, 13, adError)
  }
}
