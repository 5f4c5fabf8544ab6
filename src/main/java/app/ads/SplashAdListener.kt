/*
 * Stores the loaded splash interstitial on StartActivity and may open the main screen.
 */
package app.ads

import ad.model.Ad2
import ad.model.InterstitialAd2
import app.ad.listener.DefaultAdListener
import com.ralledex.freebooster.StartActivity

internal class SplashAdListener(private val activity: StartActivity): DefaultAdListener(){
    override fun onLoaded(ad: InterstitialAd2) {
        super.onAdLoaded(ad)
        activity.splashAd = ad
        if (!activity.needPrivacy){
            // launched is set by StartFlowCallback.onDelayFinished, so whichever of ad load and
            // delay end comes last opens main, provided no privacy step is pending.
            if (activity.launched) {
                StartActivity.openMainAndFinish(activity)
            }
        }
    }

    override fun onRequested(ad: InterstitialAd2) {
        super.onAdRequested(ad)
        ad.reportShow("splash")
    }
}
