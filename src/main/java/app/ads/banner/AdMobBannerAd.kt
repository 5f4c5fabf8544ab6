/*
 * AdMob banner that picks its ad unit id once, at construction, and starts a load on show, adding
 * a non-personalized extra when the manager's personalized flag is false.
 */
package app.ads.banner

import android.os.Bundle
import app.ads.AdManager
import app.ads.base.banner.BaseBannerAd
import ad.request.NullAdRequest
import app.lifecycle.AppContextHolder
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView

class AdMobBannerAd(private val bac: NullAdRequest) : BaseBannerAd(bac) {
    private val adView: AdView

    init {
        adView = AdView(context)
        // When the holder reports ready, a fixed unit id replaces the request's own id.
        adView.adUnitId = when (AppContextHolder.getInstance().ready) {
            true -> "ca-app-pub-3940256099942544/6300978111"
            false -> sdkAdUnitId
        }
    }
    override fun show() {
        // Only onRequested is reported here, because this class attaches no ad listener.
        listener.onRequested(this)
        val adRequest = AdRequest.Builder()
        when(AdManager.getInstance().personalized) {
            false -> adRequest.addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply {
                putString("npa", "1")
            })
            else -> {}
        }

        adView.loadAd(
            adRequest.build()
        )
    }
}
