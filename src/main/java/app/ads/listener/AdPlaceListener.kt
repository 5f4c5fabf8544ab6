package app.ads.listener

/**
 * Hands over the placeholder that keeps the ad's space in its container until the ad arrives.
 */
interface AdPlaceListener {
  fun onPlaceholderReady(adPlaceImpl: ad.core.ViewContainer)
}
