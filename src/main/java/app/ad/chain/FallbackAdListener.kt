/*
 * Runs ad loaders as a fallback chain: a failure from one loader starts the next in the list, the
 * first ad loaded goes to the listener, and failure of the last loader sends one "All Failure"
 * error. The done flag turns every later callback into a no-op.
 */
package app.ad.chain

import app.ad.strategy.AdRequestListener
import app.ads.listener.AdLifecycleListener
import ad.loader.Loadable
import ad.model.Ad2
import ad.model.AdLoadError

class FallbackAdListener(
    private val controllers: List<Loadable>,
    private val listener: AdLifecycleListener<Ad2>
) : AdRequestListener {

    private var done = false

    override fun onAdLoaded(controller: Loadable, ad: Ad2) {
        if (done) return
        done = true
        listener.onLoaded(ad)
    }

    override fun onAdFailed(controller: Loadable, adError: AdLoadError<Ad2>) {
        if (done) return
        val index = controllers.indexOf(controller)
        if (index == controllers.size - 1) {
            done = true
            listener.onError(AdLoadError.create(controller,-1,"All Failure"))
        } else {
            controllers[index + 1].loadAd()
        }
    }

    /** Silences the chain: no later result reaches the listener, and no next controller starts. */
    fun destroy() {
        done = true
    }
}
