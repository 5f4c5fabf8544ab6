/*
 * Turns InterstitialAdListener callbacks into open hooks with empty bodies: shown, clicked,
 * closed, loaded and requested each forward to a matching onAd method, so a subclass overrides
 * only those it uses. onError and onReady do nothing and must be overridden directly.
 */
package app.ad.listener

import app.ads.listener.InterstitialAdListener
import ad.model.Ad2
import ad.model.AdLoadError
import ad.model.InterstitialAd2

open class DefaultAdListener : InterstitialAdListener<InterstitialAd2> {
    override fun onShown(ad: InterstitialAd2) {
        onAdShown(ad)
    }

    override fun onError(adError: AdLoadError<Ad2>) {
    }

    override fun onClicked(ad: InterstitialAd2) {
        onAdClicked(ad)
    }

    override fun onClosed(ad: InterstitialAd2) {
        onAdClosed(ad)
    }

    override fun onLoaded(ad: InterstitialAd2) {
        onAdLoaded(ad)
    }

    override fun onRequested(ad: InterstitialAd2) {
        onAdRequested(ad)
    }

    override fun onReady() {
    }

    open fun onAdShown(ad: InterstitialAd2) {
    }

    open fun onAdRequested(ad: InterstitialAd2) {
    }

    open fun onAdClicked(ad: InterstitialAd2) {
    }

    open fun onAdLoaded(ad: InterstitialAd2) {
    }

    open fun onAdClosed(ad: InterstitialAd2) {
    }
}
