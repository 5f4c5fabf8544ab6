/*
 * Fills a FrameLayout with a view ad for a result activity: a ready ad place is attached to the
 * container, a loaded ad's created view replaces the container's children and shows it, and a load
 * error hides it.
 */
package app.boost.list

import android.view.View
import android.widget.FrameLayout
import app.ad.listener.DefaultAdEventListener
import ad.model.Ad2
import ad.model.AdLoadError
import ad.model.ViewAd
import ad.core.ViewContainer
import com.ralledex.freebooster.ui.result.ResultBaseActivity

class ResultAdPlaceListener(
    private val activity: ResultBaseActivity,
    private val container: FrameLayout
) : DefaultAdEventListener() {
    override fun onPlaceReady(adPlaceImpl: ViewContainer) {
        super.onPlaceReady(adPlaceImpl)
        adPlaceImpl.attachTo(container)
    }

    override fun onAdLoaded(ad: Ad2) {
        val adView = ad as ViewAd
        container.visibility = View.VISIBLE
        with(container) {
            // Clearing first keeps a single ad view in the container when several loads arrive.
            removeAllViews()
            addView(adView.createView(activity, this))
        }
    }

    override fun onError(adError: AdLoadError<Ad2>) {
        super.onError(adError)
        container.visibility = View.GONE
    }
}
