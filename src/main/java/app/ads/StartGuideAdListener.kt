/*
 * Stores the loaded guide interstitial on StartActivity.guideAd, where StartListener picks it up
 * when the permission guide's callback runs; requests are reported under the guide tag.
 */
package app.ads

import ad.model.Ad2
import ad.model.InterstitialAd2
import app.ad.listener.DefaultAdListener
import com.ralledex.freebooster.StartActivity

class StartGuideAdListener(private val activity: StartActivity) : DefaultAdListener() {
    override fun onLoaded(ad: InterstitialAd2) {
        super.onAdLoaded(ad)
        activity.guideAd = ad
    }

    override fun onRequested(ad: InterstitialAd2) {
        super.onAdRequested(ad)
        ad.reportShow("guide")
    }
}
