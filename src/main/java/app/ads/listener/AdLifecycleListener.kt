/*
 * Declares the callbacks shared by all ad formats. onReady carries no ad, and onError always takes
 * AdLoadError<Ad2>, whatever the listener's ad type.
 */
package app.ads.listener

import ad.model.AdLoadError

/**
 * These are ad lifecycle events, typed by the ad class each listener handles.
 */
interface AdLifecycleListener<Ad : ad.model.Ad2> {
  fun onReady()
  fun onShown(ad: Ad)
  fun onError(adError: AdLoadError<ad.model.Ad2>)
  fun onClicked(ad: Ad)
  fun onLoaded(ad: Ad)
  fun onClosed(ad: Ad)
  fun onRequested(ad: Ad)
}
