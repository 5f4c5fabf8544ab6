/*
 * Loaders report a load result here, passing themselves as the controller.
 */
package app.ad.strategy

import ad.loader.Loadable
import ad.model.Ad2
import ad.model.AdLoadError

interface AdRequestListener {
    fun onAdLoaded(controller: Loadable, ad: Ad2)
    fun onAdFailed(controller: Loadable, adError: AdLoadError<Ad2>)
}
