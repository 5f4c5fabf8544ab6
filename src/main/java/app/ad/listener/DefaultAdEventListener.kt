/*
 * Turns ViewAdListener callbacks into open hooks with empty bodies, so a subclass overrides only
 * the events it needs: shown, requested, clicked, loaded and placeholder-ready each forward to one
 * hook. onError and onReady do nothing unless overridden.
 */
package app.ad.listener

import app.ads.listener.ViewAdListener
import ad.core.ViewContainer
import ad.model.Ad2
import ad.model.AdLoadError
import ad.model.ViewAd

/**
 * Casts every ad to ViewAd, so any other Ad2 type throws ClassCastException. onClosed
 * calls no hook.
 */
open class DefaultAdEventListener : ViewAdListener<ViewAd> {
    override fun onShown(ad: ViewAd) {
        onNativeAdShown(ad)
    }

    override fun onRequested(ad: ViewAd) {
        onNativeAdRequested(ad)
    }

    override fun onClicked(ad: ViewAd) {
        onNativeAdClicked(ad)
    }

    override fun onClosed(ad: ViewAd) {
    }

    override fun onLoaded(ad: ViewAd) {
        onAdLoaded(ad)
    }

    override fun onError(adError: AdLoadError<Ad2>) {
    }

    override fun onPlaceholderReady(adPlaceImpl: ViewContainer) {
        onPlaceReady(adPlaceImpl)
    }

    override fun onReady() {
    }

    open fun onPlaceReady(adPlaceImpl: ViewContainer) {
    }

    /**
     * Declared with the wider Ad2 type, so overrides receive the loaded ViewAd typed only as Ad2.
     */
    open fun onAdLoaded(ad: Ad2) {
    }

    open fun onNativeAdShown(ad: ViewAd) {
    }

    open fun onNativeAdRequested(ad: ViewAd) {
    }

    open fun onNativeAdClicked(ad: ViewAd) {
    }
}
