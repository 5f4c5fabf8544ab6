package app.ad.strategy

import ad.loader.Loadable
import ad.model.Ad2
import ad.model.AdError2

/**
 * Receives each controller's load result so that one ad can be chosen.
 */
interface AdRequestListener {
    fun onAdLoaded(controller: Loadable, ad: Ad2)
    fun onAdFailed(controller: Loadable, adError: AdError2<Ad2>)
}
