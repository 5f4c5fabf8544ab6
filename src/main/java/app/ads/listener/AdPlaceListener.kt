package app.ads.listener

/**
 * Reports an error tied to the container rather than to an ad.
 */
interface AdPlaceListener {
  fun onError(adPlaceImpl: ad.core.ViewContainer)
}
