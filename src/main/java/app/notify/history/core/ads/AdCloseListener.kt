/*
 * Takes the closed flag. When it is true, the controller's whole interstitial list is emptied, not
 * just the ad shown.
 */
package app.notify.history.core.ads

/** Show callback of an interstitial held by the controller: once it has closed, it is dropped. */
class AdCloseListener(private val controller: AdController) : (Boolean) -> Unit {
    override fun invoke(closed: Boolean) {
        if (closed) {
            controller.interstitialAds.clear()
        }
    }
}
